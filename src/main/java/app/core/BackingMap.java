/*
 * Compact hash map on parallel arrays, allocated on the first put: keys, values, and for each entry
 * one int holding the bits of its hash above the bucket mask together with, below the mask, the
 * 1-based index of the next entry in its bucket (0 ends a chain). The bucket table holds the 1-based
 * index of each chain's first entry. The low five bits of modCount hold log2 of the table size, so
 * every change adds 32. A removal fills the hole with the last entry, keeping entries 0..count-1.
 */
package app.core;

import collect.HashRemover;
import checks.Equality;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class BackingMap extends AbstractMap {
    /** Returned by removeKey for a missing key, since a key may be mapped to null. */
    public static final Object ABSENT = new Object();

    /** Bucket table, null until the first put. */
    public int[] table;
    public Object[] keys;
    public Object[] values;
    public int[] entries;
    public int count;
    public int modCount;

    public Object[] keyArray() {
        return keys;
    }

    public Object[] valueArray() {
        return values;
    }

    public int[] nextArray() {
        return entries;
    }

    /** The Map that has taken the entries over; nothing here hands them over, so null. */
    public Map delegate() {
        return null;
    }

    /** True while no arrays are allocated. */
    public boolean needsAllocation() {
        return table == null;
    }

    /** The bucket mask: the table size read back from modCount's low five bits, minus one. */
    public int mask() {
        return (1 << (modCount & 31)) - 1;
    }

    /** The same spread of hashCode that HashRemover uses. */
    static int hashOf(Object key) {
        int h = Objects.hashCode(key);
        return h ^ (h >>> 16);
    }

    @Override
    public int size() {
        return count;
    }

    /** Position of key in the arrays, or -1 when absent. */
    public int indexOf(Object key) {
        if (table == null) {
            return -1;
        }
        int hash = hashOf(key);
        int mask = mask();
        int next = table[hash & mask];
        while (next != 0) {
            int index = next - 1;
            int entry = entries[index];
            if ((entry & ~mask) == (hash & ~mask) && Equality.equal(key, keys[index])) {
                return index;
            }
            next = entry & mask;
        }
        return -1;
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOf(key) != -1;
    }

    @Override
    public Object get(Object key) {
        int index = indexOf(key);
        return (index == -1) ? null : values[index];
    }

    @Override
    public Object put(Object key, Object value) {
        if (table == null) {
            // A table of 4 buckets (log2 2) takes up to 3 entries, as the links are 1-based.
            table = new int[4];
            keys = new Object[3];
            values = new Object[3];
            entries = new int[3];
            modCount = (modCount & ~31) | 2;
        }
        int index = indexOf(key);
        if (index != -1) {
            Object oldValue = values[index];
            values[index] = value;
            return oldValue;
        }
        int mask = mask();
        if (count == mask) {
            mask = resize(mask);
        }
        int hash = hashOf(key);
        int bucket = hash & mask;
        keys[count] = key;
        values[count] = value;
        entries[count] = (hash & ~mask) | table[bucket];
        table[bucket] = count + 1;
        count++;
        modCount += 32;
        return null;
    }

    /** Doubles the table and the arrays, relinking every entry; answers the new mask. */
    int resize(int mask) {
        int newMask = mask + mask + 1;
        int[] newTable = new int[newMask + 1];
        for (int bucket = 0; bucket <= mask; bucket++) {
            int next = table[bucket];
            while (next != 0) {
                int index = next - 1;
                int entry = entries[index];
                // The bucket supplies the hash bits below the old mask.
                int hash = (entry & ~mask) | bucket;
                entries[index] = (hash & ~newMask) | newTable[hash & newMask];
                newTable[hash & newMask] = index + 1;
                next = entry & mask;
            }
        }
        table = newTable;
        keys = Arrays.copyOf(keys, newMask);
        values = Arrays.copyOf(values, newMask);
        entries = Arrays.copyOf(entries, newMask);
        modCount = (modCount & ~31) | Integer.numberOfTrailingZeros(newMask + 1);
        return newMask;
    }

    @Override
    public void clear() {
        if (table == null) {
            return;
        }
        Arrays.fill(table, 0);
        Arrays.fill(keys, 0, count, null);
        Arrays.fill(values, 0, count, null);
        Arrays.fill(entries, 0, count, 0);
        count = 0;
        modCount += 32;
    }

    /** Removes key and answers its value, or ABSENT when it is missing. */
    public Object removeKey(Object key) {
        if (table == null) {
            return ABSENT;
        }
        int mask = mask();
        // No value array: HashRemover matches on the key alone.
        int index = HashRemover.remove(key, null, mask, table, entries, keys, null);
        if (index == -1) {
            return ABSENT;
        }
        Object oldValue = values[index];
        removeEntry(index, mask);
        count--;
        modCount += 32;
        return oldValue;
    }

    /**
     * Fills the hole at index, already unlinked from its chain, with the last entry and relinks it;
     * the caller then lowers count.
     */
    public void removeEntry(int index, int mask) {
        int last = count - 1;
        if (index < last) {
            Object key = keys[last];
            keys[index] = key;
            values[index] = values[last];
            entries[index] = entries[last];
            // Whatever linked to the last entry now links to index.
            int bucket = hashOf(key) & mask;
            int next = table[bucket];
            if (next == last + 1) {
                table[bucket] = index + 1;
            } else {
                int previous;
                do {
                    previous = next - 1;
                    next = entries[previous] & mask;
                } while (next != last + 1);
                entries[previous] = (entries[previous] & ~mask) | (index + 1);
            }
        }
        keys[last] = null;
        values[last] = null;
        entries[last] = 0;
    }

    @Override
    public Set entrySet() {
        return new MapViewSet(this, 0);
    }

    @Override
    public Set keySet() {
        return new MapViewSet(this, 1);
    }

    @Override
    public Collection values() {
        return new AbstractCollection() {
            @Override
            public Iterator iterator() {
                return new IndexedCollectionView(BackingMap.this, 2);
            }

            @Override
            public int size() {
                return count;
            }
        };
    }
}

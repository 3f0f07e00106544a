/* Stand-in for an outside library's unlinking of one entry from a compact hash map's chains. */
package collect;

import java.util.Objects;

public final class HashRemover {
    private HashRemover() {}

    /**
     * Finds the entry with this key (and this value, unless values is null), unlinks it from its
     * bucket chain and answers its index, or -1 when there is none. The table and next arrays hold
     * 1-based links below mask (0 ends a chain); next also holds the hash bits above mask. The hash
     * is hashCode spread as h ^ (h >>> 16), as the map computes it.
     */
    public static int remove(Object key, Object value, int mask, int[] table, int[] next,
            Object[] keys, Object[] values) {
        int hash = Objects.hashCode(key);
        hash ^= hash >>> 16;
        int bucket = hash & mask;
        int link = table[bucket];
        int previous = -1;
        while (link != 0) {
            int index = link - 1;
            int entry = next[index];
            if ((entry & ~mask) == (hash & ~mask) && Objects.equals(key, keys[index])
                    && (values == null || Objects.equals(value, values[index]))) {
                if (previous == -1) {
                    table[bucket] = entry & mask;
                } else {
                    next[previous] = (next[previous] & ~mask) | (entry & mask);
                }
                return index;
            }
            previous = index;
            link = entry & mask;
        }
        return -1;
    }
}

/*
 * Presents the key-value pairs of an ArrayBackedMap as a read-only list of entries. Each entry is
 * computed on demand from the map's flat array rather than stored, and the size follows the map's
 * entryCount.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Objects;
import support.Bounds;

public final class ImmutableEntryList extends ImmutableListBase {
    public final ArrayBackedMap backing;

    public ImmutableEntryList(ArrayBackedMap backing) {
        this.backing = backing;
    }

    @Override // java.util.List
    public final Object get(int index) {
        ArrayBackedMap map = this.backing;
        Bounds.checkIndex(index, map.entryCount);
        // Keys and values alternate in the backing array.
        Object[] keysAndValues = map.keysAndValues;
        // Entry i sits at slots 2i and 2i+1; for example, entry 3 reads its key from slot 6 and
        // its value from slot 7.
        int keyIndex = index + index;
        Object key = keysAndValues[keyIndex];
        Objects.requireNonNull(key);
        Object value = keysAndValues[keyIndex + 1];
        Objects.requireNonNull(value);
        // A new entry object is built on each call, so two get calls for the same index return
        // equal but distinct entries.
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return this.backing.entryCount;
    }
}

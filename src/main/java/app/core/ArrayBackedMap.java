package app.core;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Immutable map over an array in which keys and values alternate, entry i at slots 2i and 2i+1.
 * Its entries are read through an ImmutableEntryList.
 */
public final class ArrayBackedMap extends AbstractMap {
    public final transient Object[] keysAndValues;
    public final transient int entryCount;

    public ArrayBackedMap(Object[] keysAndValues, int entryCount) {
        this.keysAndValues = keysAndValues;
        this.entryCount = entryCount;
    }

    @Override
    public Set entrySet() {
        ImmutableEntryList entries = new ImmutableEntryList(this);
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return entries.iterator();
            }

            @Override
            public int size() {
                return entryCount;
            }
        };
    }
}

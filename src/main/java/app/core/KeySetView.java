/*
 * The key set of a ListMultimapImpl, read through its backing map. Removing a key, directly or
 * through the iterator, empties that key's list and lowers the multimap's size by its length.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

/**
 * Holds no state of its own: size and membership come straight from the backing map, whose values
 * are the per-key collections.
 */
public final class KeySetView extends AbstractSet {
    public final transient ListMultimapImpl multimap;
    public final transient BackingMap map;

    public KeySetView(ListMultimapImpl multimap, BackingMap map) {
        this.multimap = multimap;
        this.map = map;
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean contains(Object key) {
        return map.containsKey(key);
    }

    @Override
    public Iterator iterator() {
        Iterator keys = map.keySet().iterator();
        return new Iterator() {
            // The key last returned by next; remove acts on it.
            Object current;

            @Override
            public boolean hasNext() {
                return keys.hasNext();
            }

            @Override
            public Object next() {
                current = keys.next();
                return current;
            }

            @Override
            public void remove() {
                // The key's collection is fetched before the key is removed, because the map
                // lookup would no longer find it afterwards.
                Collection values = (Collection) map.get(current);
                keys.remove();
                dropValues(values);
            }
        };
    }

    @Override
    public boolean remove(Object key) {
        // removeKey answers ABSENT for a missing key, which keeps that case apart from any value
        // the key held.
        Object values = map.removeKey(key);
        if (values == BackingMap.ABSENT) {
            return false;
        }
        dropValues((Collection) values);
        return true;
    }

    void dropValues(Collection values) {
        // The size is lowered before clear, which would leave the collection empty and its size
        // zero.
        multimap.size -= values.size();
        values.clear();
    }
}

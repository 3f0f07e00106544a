/*
 * Multimap that stores each key's values in an ArrayList inside a BackingMap and keeps size as the
 * total count of stored values across all keys.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public final class ListMultimapImpl extends AbstractMultimap implements Serializable {
    public final transient BackingMap map;
    public transient int size;

    /**
     * Creates a new, empty multimap.
     *
     * @throws IllegalArgumentException if the new backing map is not empty
     */
    public ListMultimapImpl() {
        super(0);
        BackingMap map = new BackingMap();
        if (!map.isEmpty()) {
            throw new IllegalArgumentException();
        } else {
            this.map = map;
        }
    }

    /** Removes all entries. */
    public void clear() {
        // Value lists are emptied before the map itself is cleared, so any list reference obtained
        // earlier is also left empty.
        for (Collection values : (Collection<Collection>) map.values()) {
            values.clear();
        }
        map.clear();
        size = 0;
    }

    public boolean put(Object key, Object value) {
        Collection collection = (Collection) map.get(key);
        if (collection == null) {
            // A key's first value starts a new list: for example put(a,1), put(a,2), put(b,3)
            // leaves two keys and a size of 3.
            ArrayList list = new ArrayList(3);
            if (list.add(value)) {
                size++;
                map.put(key, list);
                return true;
            } else {
                throw new AssertionError("New Collection violated the Collection spec");
            }
        } else if (collection.add(value)) {
            size++;
            return true;
        } else {
            return false;
        }
    }
}

/* Stand-in for an outside library's cursor over a compact hash map's entries by position. */
package base;

import app.core.BackingMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class IndexedCollectionBase implements Iterator {
    private final BackingMap map;
    private int nextIndex;
    private int lastIndex = -1;

    public IndexedCollectionBase(BackingMap map) {
        this.map = map;
    }

    /** The element at a position of the map's arrays. */
    public abstract Object get(int index);

    @Override
    public boolean hasNext() {
        return nextIndex < map.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        lastIndex = nextIndex++;
        return get(lastIndex);
    }

    /** Removes the last entry returned; the map moves its last entry into the hole, so revisit it. */
    @Override
    public void remove() {
        if (lastIndex < 0) {
            throw new IllegalStateException();
        }
        map.removeKey(map.keyArray()[lastIndex]);
        nextIndex = lastIndex;
        lastIndex = -1;
    }
}

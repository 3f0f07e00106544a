package app.core;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Base of the read-only lists: every change throws UnsupportedOperationException, and iteration
 * goes through ImmutableListIterator. Lists kept in an array override copyInto, startIndex,
 * endIndex and backingArray.
 */
public abstract class ImmutableListBase extends AbstractList implements RandomAccess {

    /** Copies the elements into target from offset and returns the next free index. */
    public int copyInto(int offset, Object[] target) {
        for (int i = 0, size = size(); i < size; i++) {
            target[offset++] = get(i);
        }
        return offset;
    }

    /** The array holding the elements, or null when the list has none. */
    public Object[] backingArray() {
        return null;
    }

    /** First index of the elements in backingArray. */
    public int startIndex() {
        throw new UnsupportedOperationException();
    }

    /** Index after the last element in backingArray. */
    public int endIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ImmutableListIterator(this, index);
    }
}

/*
 * A read-only ListIterator over an ImmutableListBase: a cursor sitting between elements moves
 * forward with next and back with previous, and each element is read through get on the backing
 * list. The size is read once in the constructor and bounds every forward step, while add and set
 * always throw UnsupportedOperationException.
 */
package app.core;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import common.Checks;

import support.IteratorBase;

public final class ImmutableListIterator extends IteratorBase implements ListIterator {
    /**
     * Read once in the constructor; hasNext compares against this copy, not the list's current
     * size.
     */
    public final int size;
    /**
     * Sits between elements: next reads cursor and then advances, previous steps back and then
     * reads, so nextIndex is cursor and previousIndex is cursor - 1.
     */
    public int cursor;
    public final ImmutableListBase backingList;

    public ImmutableListIterator(ImmutableListBase list, int index) {
        super(5);
        int size = list.size();
        // Both ends are allowed: for a list of 3, index 0 starts before the first element and 3
        // starts after the last, while -1 or 4 throws IndexOutOfBoundsException.
        if (index >= 0 && index <= size) {
            this.size = size;
            this.cursor = index;
            this.backingList = list;
        } else {
            throw new IndexOutOfBoundsException(Checks.indexMessage(index, size, "index"));
        }
    }

    public final Object elementAt(int position) {
        return this.backingList.get(position);
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // With cursor 2, next returns element 2 and leaves cursor at 3.
        int position = this.cursor;
        this.cursor = position + 1;
        return elementAt(position);
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.cursor;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // With cursor 2, previous moves the cursor to 1 and returns element 1, so next right after
        // previous returns that same element again.
        int position = this.cursor - 1;
        this.cursor = position;
        return elementAt(position);
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}

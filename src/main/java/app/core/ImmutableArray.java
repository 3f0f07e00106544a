/*
 * Serves as a fixed-size list over an Object array that reads only the first length slots,
 * starting at index 0, and EMPTY is one shared zero-length instance. get checks the index against
 * length and rejects null slots, while copyInto and backingArray work on the raw array directly.
 */
package app.core;

import java.util.Objects;
import support.Bounds;

public final class ImmutableArray extends ImmutableListBase {
    public static final ImmutableArray EMPTY;
    public final transient Object[] elements;
    public final transient int length;

    static {
        EMPTY = new ImmutableArray(0, new Object[0]);
    }

    /**
     * The array is stored as given, not copied, so length must not exceed elements.length and
     * later changes to the array show through this list.
     */
    public ImmutableArray(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final int copyInto(int offset, Object[] target) {
        // Copies length elements into target starting at offset and returns the next free index;
        // for example, offset 3 with length 4 returns 7.
        System.arraycopy(this.elements, 0, target, offset, this.length);
        return offset + this.length;
    }

    @Override
    public final int endIndex() {
        return this.length;
    }

    @Override
    public final int startIndex() {
        return 0;
    }

    @Override // java.util.List
    public final Object get(int index) {
        // The index is checked against length, not against the array size, so slots past length
        // are never read even when the array is longer.
        Bounds.checkIndex(index, this.length);
        Object element = this.elements[index];
        // A null slot makes this call throw NullPointerException instead of returning null.
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final Object[] backingArray() {
        return this.elements;
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return this.length;
    }
}

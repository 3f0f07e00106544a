/* Stand-in for an outside library's read-only iterator base. */
package support;

import java.util.Iterator;

public abstract class IteratorBase implements Iterator {
    /** The argument only tags the subclass; it changes no behaviour. */
    public IteratorBase(int tag) {}

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}

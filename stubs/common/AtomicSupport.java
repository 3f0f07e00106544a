/* Stand-in for an outside library's helper that changes a future's fields atomically. */
package common;

import app.core.Control;
import app.core.Signal;
import app.core.Waiter;

public abstract class AtomicSupport {
    /** Takes the signal, leaving Signal.SENTINEL in its place. */
    public abstract Signal swapControlSignal(Control ref);

    /** Takes the waiter stack, leaving Waiter.SENTINEL in its place. */
    public abstract Waiter swapWaiter(Control ref);

    public abstract void setWaiterNext(Waiter ref, Waiter value);

    public abstract void setWaiterThread(Waiter ref, Thread value);

    /** Compare-and-set of the signal; true if it held expect. */
    public abstract boolean casSignal(Control ref, Signal expect, Signal update);

    /** Compare-and-set of the value; true if it held expect. */
    public abstract boolean casValue(Control ref, Object expect, Object update);

    /** Compare-and-set of the waiter stack; true if it held expect. */
    public abstract boolean casWaiter(Control ref, Waiter expect, Waiter update);
}

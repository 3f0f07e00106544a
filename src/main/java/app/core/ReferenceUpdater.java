/*
 * Carries out the AtomicSupport swap and compare-and-set operations on a Control by locking that
 * Control's monitor for each call. Each operation is atomic only against other code that locks the
 * same object. The two Waiter setters take no lock and write the field directly.
 */
package app.core;

import common.AtomicSupport;

/**
 * Swaps and compare-and-sets the fields of a {@link Control} and a {@link Waiter}
 * while holding the object's monitor.
 */
public final class ReferenceUpdater extends AtomicSupport {

    @Override
    public final Signal swapControlSignal(Control ref) {
        Signal value;
        Signal empty = Signal.SENTINEL;
        synchronized (ref) {
            value = ref.signal;
            if (value != empty) {
                ref.signal = empty;
            }
        }
        return value;
    }

    @Override
    public final Waiter swapWaiter(Control ref) {
        Waiter empty = Waiter.SENTINEL;
        Waiter value;
        synchronized (ref) {
            value = ref.waiter;
            if (value != empty) {
                ref.waiter = empty;
            }
        }
        return value;
    }

    @Override
    public final void setWaiterNext(Waiter ref, Waiter value) {
        ref.next = value;
    }

    @Override
    public final void setWaiterThread(Waiter ref, Thread value) {
        ref.thread = value;
    }

    @Override
    public final boolean casSignal(Control ref, Signal expect, Signal update) {
        boolean success;
        synchronized (ref) {
            success = false;
            if (ref.signal == expect) {
                ref.signal = update;
                success = true;
            }
        }
        return success;
    }

    @Override
    public final boolean casValue(Control ref, Object expect, Object update) {
        boolean success;
        synchronized (ref) {
            success = false;
            if (ref.value == expect) {
                ref.value = update;
                success = true;
            }
        }
        return success;
    }

    @Override
    public final boolean casWaiter(Control ref, Waiter expect, Waiter update) {
        boolean success;
        synchronized (ref) {
            success = false;
            if (ref.waiter == expect) {
                ref.waiter = update;
                success = true;
            }
        }
        return success;
    }
}

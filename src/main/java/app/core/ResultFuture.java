/*
 * A future set once from outside, with a result or a failure. Its value and its stack of waiting
 * threads change only through ReferenceUpdater.
 */
package app.core;

import common.AtomicSupport;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.locks.LockSupport;

public final class ResultFuture extends Control implements ObservableFuture {
    static final AtomicSupport ATOMIC = new ReferenceUpdater();

    /**
     * Stores a result that is not null; false if the future was already set.
     */
    public final boolean set(Object result) {
        return complete(result);
    }

    public final boolean setException(Throwable cause) {
        return complete(new FutureFailure(cause));
    }

    /**
     * Only the first value is stored; then every waiting thread is woken and the stack is closed.
     */
    private boolean complete(Object outcome) {
        if (!ATOMIC.casValue(this, null, outcome)) {
            return false;
        }
        for (Waiter node = ATOMIC.swapWaiter(this); node != null; node = node.next) {
            Thread thread = node.thread;
            if (thread != null) {
                LockSupport.unpark(thread);
            }
        }
        return true;
    }

    @Override
    public final boolean isDone() {
        return value != null;
    }

    /**
     * Pushes a waiter and parks until a value is set; an interrupt clears the waiter's thread and
     * is thrown.
     */
    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        Object current = value;
        if (current == null) {
            Waiter node = new Waiter();
            ATOMIC.setWaiterThread(node, Thread.currentThread());
            Waiter head;
            do {
                head = waiter;
                ATOMIC.setWaiterNext(node, head);
            } while (head != Waiter.SENTINEL && !ATOMIC.casWaiter(this, head, node));
            while ((current = value) == null) {
                LockSupport.park(this);
                if (Thread.interrupted()) {
                    ATOMIC.setWaiterThread(node, null);
                    throw new InterruptedException();
                }
            }
        }
        if (current instanceof FutureFailure) {
            throw new ExecutionException(((FutureFailure) current).cause);
        }
        return current;
    }
}

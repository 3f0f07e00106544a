/*
 * A Runnable that does nothing when run, but carries an exclusive owner thread and prints as its
 * WorkerTask.
 */
package app.core;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class ThreadOwnedRunnable extends AbstractOwnableSynchronizer implements Runnable {
    public final WorkerTask future;

    /**
     * Lets outside code set the protected owner thread inherited from AbstractOwnableSynchronizer.
     */
    public static void setOwner(ThreadOwnedRunnable runnable, Thread thread) {
        runnable.setExclusiveOwnerThread(thread);
    }

    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
        return this.future.toString();
    }

    public ThreadOwnedRunnable(WorkerTask future) {
        this.future = future;
    }
}

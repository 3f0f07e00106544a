/* Stand-in for an outside library's helpers that read futures. */
package futures;

import async.AsyncValue;

import java.util.concurrent.ExecutionException;

public final class FutureResults {
    private FutureResults() {
    }

    /**
     * The result of a finished future; a failure is thrown as an ExecutionException, a cancel as a
     * CancellationException. Interrupts do not stop the wait and are restored after it.
     */
    public static Object getDone(AsyncValue future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}

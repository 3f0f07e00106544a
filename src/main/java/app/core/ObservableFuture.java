/*
 * A future that can be asked whether it is done and waited on for its result.
 */
package app.core;

import java.util.concurrent.ExecutionException;

public interface ObservableFuture {
    boolean isDone();

    /**
     * Waits for the result; a failure is thrown as an ExecutionException with its cause.
     */
    Object get() throws InterruptedException, ExecutionException;
}

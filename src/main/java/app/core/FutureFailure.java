/*
 * Stored as a future's value when it failed, carrying the cause.
 */
package app.core;

public final class FutureFailure {
    public final Throwable cause;

    public FutureFailure(Throwable cause) {
        this.cause = cause;
    }
}

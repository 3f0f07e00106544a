/*
 * A Runnable whose run returns at once without doing anything.
 */
package app.core;

public final class NoOpTask implements Runnable {
    @Override
    public final void run() {
    }
}

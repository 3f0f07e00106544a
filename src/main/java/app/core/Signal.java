/*
 * Marks a future's signal field; SENTINEL is what the field holds once it has been taken.
 */
package app.core;

public final class Signal {
    public static final Signal SENTINEL = new Signal();

    private Signal() {
    }
}

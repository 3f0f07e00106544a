/*
 * The state a future keeps: its signal, its value once set, and the stack of threads waiting for it.
 * ReferenceUpdater changes the three fields.
 */
package app.core;

public abstract class Control {
    public volatile Signal signal;
    public volatile Object value;
    public volatile Waiter waiter;
}

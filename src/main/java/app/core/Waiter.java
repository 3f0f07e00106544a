/*
 * One thread waiting in get, linked to the waiter pushed before it. SENTINEL marks a stack that has
 * been released, so no thread pushes onto it any more.
 */
package app.core;

public final class Waiter {
    public static final Waiter SENTINEL = new Waiter();

    public volatile Thread thread;
    public volatile Waiter next;
}

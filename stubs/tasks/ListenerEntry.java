/* Stand-in for an outside library's queued listener of a task, with the executor it runs on. */
package tasks;

import java.util.concurrent.Executor;

public final class ListenerEntry {
    public final Object lock = new Object();
    public final Executor executor;
    public final TaskListener listener;

    public ListenerEntry(Executor executor, TaskListener listener) {
        this.executor = executor;
        this.listener = listener;
    }
}

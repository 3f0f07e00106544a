/* Stand-in for an outside library's task that is finished from outside, once. */
package tasks;

import app.core.DispatchTask;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public final class TaskRecord implements TaskHandle {
    public final ListenerQueue listeners = new ListenerQueue();
    private boolean complete;
    private Object outcome;

    public void setResult(Object result) {
        finish(result);
    }

    public void setException(Exception exception) {
        finish(exception);
    }

    /** Only the first outcome counts; later ones are ignored. */
    private void finish(Object value) {
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            outcome = value;
        }
        flush();
    }

    @Override
    public synchronized Object outcome() {
        return outcome;
    }

    @Override
    public void addSuccessListener(Executor executor, CompletionListener listener) {
        listeners.enqueue(new ListenerEntry(executor, (CompletionListener) value -> {
            if (!(value instanceof Exception)) {
                listener.onComplete(value);
            }
        }));
        flush();
    }

    @Override
    public void addFailureListener(Executor executor, CompletionListener listener) {
        listeners.enqueue(new ListenerEntry(executor, (CompletionListener) value -> {
            if (value instanceof Exception) {
                listener.onComplete(value);
            }
        }));
        flush();
    }

    /** Once the task is finished, hands its outcome to each queued entry on the entry's executor. */
    public void flush() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        ListenerEntry entry;
        while ((entry = listeners.poll()) != null) {
            entry.executor.execute(new DispatchTask(this, entry, 3));
        }
    }

    public static final class ListenerQueue extends ConcurrentLinkedQueue<ListenerEntry> {
        public void enqueue(ListenerEntry entry) {
            add(entry);
        }
    }
}

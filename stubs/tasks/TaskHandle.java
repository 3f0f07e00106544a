/* Stand-in for an outside library's asynchronous task. */
package tasks;

import java.util.concurrent.Executor;

public interface TaskHandle {
    /** listener gets the result on executor if the task succeeds. */
    void addSuccessListener(Executor executor, CompletionListener listener);

    /** listener gets the Exception on executor if the task fails. */
    void addFailureListener(Executor executor, CompletionListener listener);

    /** The result, or the Exception the task failed with; null while it runs. */
    Object outcome();
}

/* Stand-in for an outside library's exception for reading a task that failed. */
package tasks;

public class TaskFailedException extends RuntimeException {
    public TaskFailedException(Throwable cause) {
        super(cause);
    }
}

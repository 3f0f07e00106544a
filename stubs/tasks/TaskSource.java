/* Stand-in for an outside library's producer side of a task. */
package tasks;

public final class TaskSource {
    public final TaskRecord task = new TaskRecord();

    public void setResult(Object result) {
        task.setResult(result);
    }
}

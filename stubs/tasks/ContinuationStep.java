/* Stand-in for an outside library's step that chains a task after another one. */
package tasks;

public final class ContinuationStep implements CompletionListener {
    /** Given the finished task, returns the next task, whose outcome becomes the step's result. */
    public interface Continuation {
        Object then(TaskHandle task) throws Exception;
    }

    public final Continuation continuation;
    public final TaskRecord result = new TaskRecord();

    public ContinuationStep(Continuation continuation) {
        this.continuation = continuation;
    }

    public void fail(Exception exception) {
        result.setException(exception);
    }

    @Override
    public void onComplete(Object outcome) {
        if (outcome instanceof Exception) {
            fail((Exception) outcome);
        } else {
            result.setResult(outcome);
        }
    }
}

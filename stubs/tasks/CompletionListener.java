/* Stand-in for an outside library's listener told a task's outcome once it finished. */
package tasks;

public interface CompletionListener extends TaskListener {
    /** outcome is the task's result, or the Exception it failed with. */
    void onComplete(Object outcome);
}

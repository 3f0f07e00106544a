/* Stand-in for an outside library's shared task executors. */
package tasks;

import exec.InlineExecutor;

public final class TaskRunners {
    public static final InlineExecutor inline = new InlineExecutor();

    private TaskRunners() {
    }
}

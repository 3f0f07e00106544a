/*
 * The task a ThreadOwnedRunnable stands for; the runnable prints as this task.
 */
package app.core;

public class WorkerTask {
}

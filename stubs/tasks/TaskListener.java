/* Stand-in for an outside library's common type of the listeners a task takes. */
package tasks;

public interface TaskListener {
}

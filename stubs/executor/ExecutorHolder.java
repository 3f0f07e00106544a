/* Stand-in for an outside library's shared executor; it runs each task on the calling thread. */
package executor;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public static final Executor INSTANCE = Runnable::run;

    private ExecutorHolder() {}
}

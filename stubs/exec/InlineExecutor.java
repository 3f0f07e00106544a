/* Stand-in for an outside library's executor that runs each task at once on the calling thread. */
package exec;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}

/* Stand-in for an outside library's action run later for a camera task, with a request code. */
package actions;

import app.core.DispatchTask;
import camera.CameraSession;

public final class DeferredAction implements Runnable {
    public final Runnable task;
    public final int code;

    public DeferredAction(Runnable task, int code) {
        this.task = task;
        this.code = code;
    }

    /** Asks the task's camera session for the preview, on the thread this runs on. */
    @Override
    public void run() {
        ((CameraSession) ((DispatchTask) task).target).requestPreview(code);
    }
}

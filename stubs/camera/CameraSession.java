/*
 * Stand-in for an outside library's camera session, a device: it keeps the preview requests it gets
 * and the thread each came on.
 */
package camera;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

public final class CameraSession {
    public final ExecutorService cameraThread;
    public volatile boolean open;
    public final List<String> previewRequests = new CopyOnWriteArrayList<>();

    public CameraSession(ExecutorService cameraThread, boolean open) {
        this.cameraThread = cameraThread;
        this.open = open;
    }

    public void requestPreview(int code) {
        previewRequests.add(code + " on " + Thread.currentThread().getName());
    }
}

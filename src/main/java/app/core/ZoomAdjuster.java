package app.core;

import android.util.Log;
import logging.TaggedLogger;

public final class ZoomAdjuster {
    public final AutoZoomController controller;
    public final ZoomCallback callback;
    public final ZoomPreview preview;
    public final float stepSize;
    public final float targetZoom;

    public ZoomAdjuster(AutoZoomController controller, ZoomPreview preview, float stepSize, ZoomCallback callback, float targetZoom) {
        this.preview = preview;
        this.stepSize = stepSize;
        this.callback = callback;
        this.targetZoom = targetZoom;
        this.controller = controller;
    }

    /**
     * Warns only when the logger's tag is loggable at Log.WARN. It clears
     * controller.busy in every case, whether or not anything was logged.
     */
    public final void logZoomFailure(Throwable error) {
        TaggedLogger logger = AutoZoomController.LOG;
        String message = "Unable to set zoom to " + this.targetZoom;
        if (Log.isLoggable(logger.tag, Log.WARN)) {
            Log.w("AutoZoom", logger.format(message), error);
        }
        this.controller.busy.set(false);
    }
}

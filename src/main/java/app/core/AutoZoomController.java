/*
 * Keeps the zoom ratio chosen for the preview and whether a zoom change is under way. The ratio is
 * written under guard and made current by refresh; apply sets it on a preview.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

import logging.TaggedLogger;

public final class AutoZoomController {
    public static final TaggedLogger LOG = new TaggedLogger("AutoZoom");

    public final Object guard = new Object();
    public final AtomicBoolean busy = new AtomicBoolean();
    public float ratio = 1.0F;
    public volatile float current = 1.0F;

    /** Makes the stored ratio current. Callers hold guard. */
    public final void refresh(boolean reset) {
        this.current = this.ratio;
    }

    /**
     * Rounds ratio to a whole number of steps of stepSize, sets it on the preview and tells the
     * callback the ratio it set.
     */
    public final void apply(ZoomPreview preview, float stepSize, float ratio, ZoomCallback callback) {
        float zoom = Math.round(ratio / stepSize) * stepSize;
        preview.setZoomRatio(zoom);
        callback.onZoomApplied(zoom);
    }
}

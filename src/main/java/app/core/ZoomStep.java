package app.core;

/**
 * Immutable pairing of an AutoZoomController with a float ratio.
 */
public final class ZoomStep {
    public final AutoZoomController level;
    public final float ratio;

    public ZoomStep(AutoZoomController level, float ratio) {
        this.level = level;
        this.ratio = ratio;
    }
}

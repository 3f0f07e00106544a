/*
 * Pairs an AutoZoomController with a float ratio, both fixed at construction.
 */
package app.core;

public final class ZoomStep {
    public final AutoZoomController controller;
    public final float ratio;

    public ZoomStep(AutoZoomController controller, float ratio) {
        this.controller = controller;
        this.ratio = ratio;
    }
}

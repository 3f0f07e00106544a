/*
 * Told the zoom ratio once it has been applied to the preview; handed in by the library's caller.
 */
package app.core;

public interface ZoomCallback {
    void onZoomApplied(float ratio);
}

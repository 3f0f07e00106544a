/*
 * The camera preview whose zoom the library sets; handed in by the library's caller.
 */
package app.core;

public interface ZoomPreview {
    void setZoomRatio(float ratio);
}

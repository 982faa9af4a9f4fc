/*
 * Carries a camera's minimum and maximum zoom ratio as floats, which FlutterApiHelper sends to
 * Dart as doubles.
 */
package cameracore;

/** A camera's zoom range. */
public final class ZoomState {
    public final float minZoomRatio;
    public final float maxZoomRatio;

    public ZoomState(float minZoomRatio, float maxZoomRatio) {
        this.minZoomRatio = minZoomRatio;
        this.maxZoomRatio = maxZoomRatio;
    }
}

/*
 * Wraps a CameraCharacteristics and forwards key lookups to it, returning the raw value untyped
 * for callers to cast.
 */
package compat;

import android.hardware.camera2.CameraCharacteristics;

/** Reads a camera's characteristics. */
public final class CameraCharacteristicsCompat {
    private final CameraCharacteristics characteristics;

    public CameraCharacteristicsCompat(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public Object get(CameraCharacteristics.Key key) {
        // A key the camera does not report gives null.
        return characteristics.get(key);
    }
}

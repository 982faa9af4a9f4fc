package exposure;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

import compat.CameraCharacteristicsCompat;

/** A camera's exposure compensation, read from its characteristics. */
public final class ExposureStateImpl {
    public final CameraCharacteristicsCompat characteristics;

    public ExposureStateImpl(CameraCharacteristicsCompat characteristics) {
        this.characteristics = characteristics;
    }

    /** Supported when neither end of the compensation range is 0. */
    public boolean isExposureCompensationSupported() {
        // Expects the key to be present; a null range makes the next line throw.
        Range<Integer> range = (Range<Integer>) characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        // A range of [0, 0] reads as unsupported, [-12, 12] as supported.
        return range.getLower() != 0 && range.getUpper() != 0;
    }
}

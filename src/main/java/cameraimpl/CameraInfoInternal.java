package cameraimpl;

import androidx.lifecycle.LiveData;

import exposure.ExposureStateImpl;

/** What the plugin reads from a camera's info. */
public interface CameraInfoInternal {
    /**
     * Returns a raw LiveData, so its value type is not checked here.
     */
    LiveData getCameraState();

    ExposureStateImpl getExposureState();
}

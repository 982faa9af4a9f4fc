// Stand-in for a camera device: a lens facing one way that streams to the use cases bound to it. It is
// also its own info: a camera-state LiveData and the exposure state read from the characteristics that the
// platform's CameraManager gives for a camera facing the same way.
package androidx.camera.core;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cameracore.CameraState;
import cameraimpl.CameraInfoInternal;
import compat.CameraCharacteristicsCompat;
import exposure.ExposureStateImpl;

import java.util.ArrayList;
import java.util.List;

public final class Camera implements CameraInfoInternal {
    public static final int LENS_FACING_FRONT = CameraCharacteristics.LENS_FACING_FRONT;
    public static final int LENS_FACING_BACK = CameraCharacteristics.LENS_FACING_BACK;
    public final Context context;
    public final int lensFacing;
    public final List<Object> useCases = new ArrayList<>();
    // A camera starts closed (CameraState type 5).
    private final MutableLiveData<CameraState> state = new MutableLiveData<>(new CameraState(5, null));
    private ExposureStateImpl exposureState;

    public Camera(Context context, int lensFacing) {
        this.context = context;
        this.lensFacing = lensFacing;
    }

    @Override
    public LiveData getCameraState() {
        return state;
    }

    @Override
    public synchronized ExposureStateImpl getExposureState() {
        if (exposureState == null) {
            exposureState = new ExposureStateImpl(new CameraCharacteristicsCompat(characteristics()));
        }
        return exposureState;
    }

    private CameraCharacteristics characteristics() {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // The first camera facing this way is taken, so same-facing cameras share
            // characteristics. CameraX reads each camera by its own id.
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == lensFacing) return characteristics;
            }
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No camera facing " + lensFacing + " on this device.");
    }
}

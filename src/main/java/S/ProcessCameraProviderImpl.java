package S;

import android.content.Context;

import androidx.camera.core.Camera;

import java.util.Arrays;
import java.util.List;

/** The process's camera provider: its cameras and the use cases bound to them. */
public final class ProcessCameraProviderImpl {
    public final Context context;
    public final Object cameraSystem;
    public final List<Camera> cameras;

    public ProcessCameraProviderImpl(Context context, Object cameraSystem) {
        this.context = context;
        this.cameraSystem = cameraSystem;
        // A fixed list of two, back then front; Arrays.asList cannot grow.
        cameras = Arrays.asList(new Camera(context, Camera.LENS_FACING_BACK), new Camera(context, Camera.LENS_FACING_FRONT));
    }

    /** Binds the use cases to camera; a use case already bound to another camera is an error. */
    public Camera bind(Camera camera, List<Object> useCases) {
        for (Object useCase : useCases) {
            for (Camera other : cameras) {
                // A clash found midway leaves the use cases before it bound to this camera.
                if (other != camera && other.useCases.contains(useCase)) {
                    throw new IllegalStateException("Use case is already bound to another camera.");
                }
            }
            // Binding a use case again to the same camera changes nothing.
            if (!camera.useCases.contains(useCase)) camera.useCases.add(useCase);
        }
        return camera;
    }

    public boolean isBound(Object useCase) {
        for (Camera camera : cameras) {
            if (camera.useCases.contains(useCase)) return true;
        }
        return false;
    }

    public void unbind(List<Object> useCases) {
        // Use cases bound nowhere are ignored.
        for (Camera camera : cameras) camera.useCases.removeAll(useCases);
    }

    public void unbindAll() {
        // Clears only the bindings; the two cameras stay in the list.
        for (Camera camera : cameras) camera.useCases.clear();
    }
}

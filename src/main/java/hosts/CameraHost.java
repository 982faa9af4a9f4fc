package hosts;

import android.content.Context;

import androidx.camera.core.Camera;

import cameraxbridge.InstanceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Serves the camera provider's messages: its cameras and the use cases bound to them, all by registry id. */
public class CameraHost extends P2.MessengerRegistryHost {
    public Context context;

    public CameraHost(Context context, Object messenger, InstanceManager registry) {
        this.context = context;
        this.b = messenger;
        this.c = registry;
    }

    private S.ProcessCameraProviderImpl provider(Long id) {
        // An unknown id throws NullPointerException instead of handing null back.
        return (S.ProcessCameraProviderImpl) Objects.requireNonNull(((InstanceManager) c).getInstance(id));
    }

    private Long idOf(Object instance) {
        InstanceManager registry = (InstanceManager) c;
        // An instance already registered keeps its id, so a camera gets the same id across calls;
        // new ones are added as host-created.
        return registry.containsInstance(instance) ? registry.getIdentifierForStrongReference(instance) : registry.addHostCreatedInstance(instance);
    }

    private List<Object> useCases(List ids) {
        List<Object> useCases = new ArrayList<>();
        // Ids may arrive as any Number type, so each is read through longValue.
        for (Object id : ids) useCases.add(Objects.requireNonNull(((InstanceManager) c).getInstance(((Number) id).longValue())));
        return useCases;
    }

    /** The ids of the provider's cameras. */
    public Object getInstance(Long id) {
        List<Long> ids = new ArrayList<>();
        for (Camera camera : provider(id).cameras) ids.add(idOf(camera));
        return ids;
    }

    /** Binds the use cases to the camera and replies the camera's id. */
    public Object bindSession(Long id, Long cameraId, List surfaces) {
        // An unknown camera id throws NullPointerException here, before anything is bound.
        Camera camera = (Camera) Objects.requireNonNull(((InstanceManager) c).getInstance(cameraId));
        // The reply is the id of the camera that bind returns, registered if it is new.
        return idOf(provider(id).bind(camera, useCases(surfaces)));
    }

    /** Whether the use case is bound. */
    public Object unbindSession(Long id, Long useCaseId) {
        // An unknown use case id is looked up as null and passed on to isBound as is.
        return provider(id).isBound(((InstanceManager) c).getInstance(useCaseId));
    }

    /** Unbinds the use cases. */
    public void setSurface(Long id, List surfaces) {
        provider(id).unbind(useCases(surfaces));
    }

    public void release(Long id) {
        // Unbinds every use case from this provider.
        provider(id).unbindAll();
    }
}

package cameraxbridge;

import callbacks.ReplyCallback;
import cameracore.ReplyAdapter;
import cameracore.ZoomState;
import com.google.firebase.messaging.t_2;
import messaging.BinaryMessenger;

import java.util.ArrayList;
import java.util.Arrays;

/** Announces host-created objects to Dart on their create channels. */
public final class FlutterApiHelper {
    public final BinaryMessenger messenger;
    public final InstanceManager instanceManager;

    public FlutterApiHelper(BinaryMessenger messenger, InstanceManager instanceManager) {
        this.messenger = messenger;
        this.instanceManager = instanceManager;
    }

    /** A zoom state is announced once, with its minimum and maximum zoom ratio. */
    public void create(ZoomState zoomState, ReplyCallback reply) {
        // Already known to the manager: nothing is sent, and reply is never called.
        if (instanceManager.containsInstance(zoomState)) {
            return;
        }
        // Registered before sending, so the id exists before any answer can arrive.
        Long id = instanceManager.addHostCreatedInstance(zoomState);
        t_2 channel = new t_2(messenger, "dev.flutter.pigeon.ZoomStateFlutterApi.create", PigeonCodec.LIVE_DATA, null, 1);
        // Ratios are widened from float to double; the list is id, minimum, maximum.
        channel.H(new ArrayList(Arrays.asList(id, (double) zoomState.minZoomRatio, (double) zoomState.maxZoomRatio)), new ReplyAdapter(reply, 19));
    }
}

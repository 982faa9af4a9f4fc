/*
 * Wires the camera bridge at startup: it creates one codec and one instance registry, then
 * registers every handler on a channel named PREFIX plus an API and method name. Provider and
 * preview handlers are made per method name, with the name's index as their int argument. The
 * other handlers wrap an API object in a DispatchAdapter with a fixed int. The same holder goes to
 * every host and API, and register returns it.
 */
package plugin.bridge;

import android.content.Context;

import com.google.firebase.messaging.t_2;

import bridge.CallbackChannel;
import channel.SurfaceCallback;
import controls.CursorController;
import hosts.CameraHost;

import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.plugin.common.BinaryMessenger;

/** The start of the camera bridge: creates the hosts and sets each handler on its channel of messenger. */
public final class BridgeRegistration {
    public static final String PREFIX = "dev.flutter.pigeon.";
    /**
     * Each name's array index becomes the int passed to its handler; for example, PROVIDER[2]
     * registers bindSession with 2.
     */
    public static final String[] PROVIDER = {"getProvider", "getInstance", "bindSession", "unbindSession", "setSurface", "release"};
    public static final String[] SURFACE = {"create", "setSurfaceProvider", "releaseFlutterSurfaceTexture", "getResolutionInfo", "start", "surfaceProducerHandlesCropAndRotation"};

    /** Registers every handler and returns the instance registry both sides share. */
    public static Holder register(Context context, BinaryMessenger messenger, FlutterRenderer renderer) {
        Holder holder = new Holder();
        G7.CameraBridgeMessageCodec codec = new G7.CameraBridgeMessageCodec();
        CameraHost host = new CameraHost(context, messenger, holder);
        // For v = 2 the channel name is dev.flutter.pigeon.CameraProviderHostApi.bindSession.
        for (int v = 0; v < PROVIDER.length; v++) {
            set(messenger, codec, "CameraProviderHostApi." + PROVIDER[v], new CameraProviderHandler(host, v));
        }
        t_2 owner = new t_2(messenger, holder, renderer, null, 2);
        for (int v = 0; v < SURFACE.length; v++) {
            set(messenger, codec, "PreviewHostApi." + SURFACE[v], new CameraSurfaceHandler(owner, v));
        }
        PreviewHost preview = new PreviewHost(holder);
        set(messenger, codec, "SessionHostApi.configure", new PreviewSessionHandler(preview, 0));
        set(messenger, codec, "SessionHostApi.setTemplate", new PreviewSessionHandler(preview, 1));
        set(messenger, codec, "CallbackHostApi.attach", new DispatchAdapter(new CallbackApi(messenger, holder), 1));
        set(messenger, codec, "CallbackHostApi.lookup", new DispatchAdapter(new CallbackChannel(messenger, holder), 3));
        set(messenger, codec, "SurfaceHostApi.create", new DispatchAdapter(new SurfaceApi(holder), 7));
        set(messenger, codec, "CursorHostApi.update", new DispatchAdapter(new CursorController(holder), 8));
        set(messenger, codec, "SurfaceHostApi.configure", new DispatchAdapter(new SurfaceCallback(0, owner, null, false), 0));
        return holder;
    }

    private static void set(BinaryMessenger messenger, Object codec, String name, channel.MessageHandler handler) {
        // Each call builds a new t_2 from messenger, the full channel name and the shared codec.
        new t_2(messenger, PREFIX + name, codec, null, 1).K(handler);
    }
}

/*
 * Sends each bridge job through the registration and the channel codec, and checks the decoded
 * replies, error lists and thrown exceptions. Most jobs reply before H returns, so send reads the
 * result straight away. getProvider replies later, so it polls the main looper. Ids returned by
 * one job, such as provider, cameras and surfaces, are passed into later jobs within the same
 * test.
 */
package plugin.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Looper;

import com.google.firebase.messaging.t_2;

import core.CameraInstance;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each job through the registration, the stand-in messenger and the channel codec. */
@RunWith(RobolectricTestRunner.class)
public class BridgeRegistrationTest {
    final DartMessenger messenger = new DartMessenger();
    /**
     * JUnit makes a new instance for each test, so every test starts with a fresh messenger and
     * registration and sees no ids from other tests.
     */
    final Holder holder = BridgeRegistration.register(RuntimeEnvironment.getApplication(), messenger, new FlutterRenderer());

    /**
     * Returns what the reply lambda stored before H returned, so it only suits jobs that reply
     * synchronously; an exception thrown inside a job propagates out of send, which the
     * assertThrows cases depend on.
     */
    List send(String name, Object... args) {
        Object[] out = new Object[1];
        new t_2(messenger, BridgeRegistration.PREFIX + name, new G7.CameraBridgeMessageCodec(), null, 1)
                .H(new ArrayList(Arrays.asList(args)), (channel.Reply) r -> out[0] = r);
        return (List) out[0];
    }

    /**
     * Only the length of three and the first element, the exception's simple class name, are
     * checked.
     */
    static void assertError(String type, List reply) {
        assertEquals(3, reply.size());
        assertEquals(type, reply.get(0));
    }

    static SizeMessage size(long w, long h) {
        SizeMessage s = new SizeMessage();
        s.width = w;
        s.height = h;
        return s;
    }

    /** getProvider replies from the main looper once the camera system is up. */
    List getProvider() throws InterruptedException {
        List[] reply = new List[1];
        new t_2(messenger, BridgeRegistration.PREFIX + "CameraProviderHostApi.getProvider", new G7.CameraBridgeMessageCodec(), null, 1)
                .H(new ArrayList(), (channel.Reply) r -> reply[0] = (List) r);
        // Waits like the demo, up to about 10 seconds, idling the main looper until the reply is
        // set.
        for (int t = 0; t < 2000 && reply[0] == null; t++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply[0];
    }

    @Test
    public void providerIsAnnouncedOnceAndServesItsCameras() throws Exception {
        List<Object> announced = new ArrayList<>();
        // Collects every provider announcement sent toward Dart, decoded with the bridge codec.
        messenger.setMessageHandler("dev.flutter.pigeon.ProcessCameraProviderFlutterApi.create",
                (io.flutter.plugin.common.BinaryMessenger.BinaryMessageHandler) (m, r) -> announced.add(new G7.CameraBridgeMessageCodec().decodeMessage(m)));
        List first = getProvider();
        Long provider = (Long) first.get(0);
        // The second getProvider returns the same id, and announced holding a single entry shows
        // the announcement happens only on the first call.
        assertEquals(first, getProvider());
        assertEquals(List.of(List.of(provider)), announced);

        List cameras = (List) send("CameraProviderHostApi.getInstance", provider).get(0);
        assertEquals(2, cameras.size());
        assertError("NullPointerException", send("CameraProviderHostApi.getInstance", 404));
        send("PreviewHostApi.create", 5, 0, null);
        assertEquals(List.of(cameras.get(0)), send("CameraProviderHostApi.bindSession", provider, cameras.get(0), List.of(5)));
        // Use case 5 is already bound to the first camera, so binding it to the second is refused
        // with an error reply.
        assertError("IllegalStateException", send("CameraProviderHostApi.bindSession", provider, cameras.get(1), List.of(5)));
        assertEquals(List.of(true), send("CameraProviderHostApi.unbindSession", provider, 5));
        assertError("NullPointerException", send("CameraProviderHostApi.unbindSession", provider, null));
        assertEquals(Arrays.asList((Object) null), send("CameraProviderHostApi.setSurface", provider, List.of(5)));
        // The earlier unbindSession already removed 5, so this one reports false.
        assertEquals(List.of(false), send("CameraProviderHostApi.unbindSession", provider, 5));
        send("CameraProviderHostApi.bindSession", provider, cameras.get(1), List.of(5));
        assertEquals(Arrays.asList((Object) null), send("CameraProviderHostApi.release", provider));
        // The bind just before release does not survive it, so unbinding reports false.
        assertEquals(List.of(false), send("CameraProviderHostApi.unbindSession", provider, 5));
        assertError("NullPointerException", send("CameraProviderHostApi.release", 404));
    }

    @Test
    public void camerasAreTheirOwnInfo() throws Exception {
        // The device's cameras as CameraManager gives them: the front one (0) without exposure
        // compensation, the back one (1) from -12 to 12 in steps of 1/3.
        android.hardware.camera2.CameraManager manager = (android.hardware.camera2.CameraManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CAMERA_SERVICE);
        // Adds cameras cam0 and cam1 with facing 0 and 1; for facing 0 the compensation range
        // works out to 0 to 0.
        for (int facing = 0; facing < 2; facing++) {
            CameraCharacteristics cc = org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(cc).set(CameraCharacteristics.LENS_FACING, facing);
            shadowOf(cc).set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, new android.util.Range<>(-12 * facing, 12 * facing));
            shadowOf(cc).set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, new android.util.Rational(1, 3));
            shadowOf(manager).addCamera("cam" + facing, cc);
        }
        List<Double> steps = new ArrayList<>();
        messenger.setMessageHandler("dev.flutter.pigeon.ExposureStateFlutterApi.create",
                (io.flutter.plugin.common.BinaryMessenger.BinaryMessageHandler) (m, r) -> steps.add(m.order(java.nio.ByteOrder.nativeOrder()).getDouble(m.capacity() - 8)));
        List<Long> cameras = (List<Long>) send("CameraProviderHostApi.getInstance", getProvider().get(0)).get(0);
        camera.plugin.CameraHandler info = new camera.plugin.CameraHandler(messenger, holder, 20);

        // Asking twice for cameras.get(0) gives the same id; that camera reports compensation as
        // supported, so it is the back-facing one.
        Long back = info.getExposureState(cameras.get(0));
        assertEquals(back, info.getExposureState(cameras.get(0)));
        assertTrue(((exposure.ExposureStateImpl) holder.getInstance(back)).isExposureCompensationSupported());
        assertFalse(((exposure.ExposureStateImpl) holder.getInstance(info.getExposureState(cameras.get(1)))).isExposureCompensationSupported());
        // One step per camera: 1/3 for the back and 0.0 for the front, so the repeated
        // getExposureState sends nothing new.
        assertEquals(List.of(1 / 3.0, 0.0), steps);

        Long state = info.createLiveData(cameras.get(1));
        assertEquals(state, info.createLiveData(cameras.get(1)));
        // The state starts at type 5, the value the Camera class gives it.
        assertEquals(5, ((cameracore.CameraState) ((androidx.lifecycle.LiveData) holder.getInstance(state)).getValue()).type);
        // Called directly rather than through the channel, so the unknown id surfaces as a thrown
        // exception.
        assertThrows(NullPointerException.class, () -> info.createLiveData(404L));
    }

    @Test
    public void providerWithoutContextThrows() {
        // A second registration with a null context on the same messenger; its getProvider throws
        // out of send instead of replying with an error.
        BridgeRegistration.register(null, messenger, new FlutterRenderer());
        assertThrows(IllegalStateException.class, () -> send("CameraProviderHostApi.getProvider"));
    }

    @Test
    public void previewSurfaceJobs() {
        // Before any setSurfaceProvider, both jobs fail with IllegalStateException.
        assertError("IllegalStateException", send("PreviewHostApi.releaseFlutterSurfaceTexture"));
        assertError("IllegalStateException", send("PreviewHostApi.surfaceProducerHandlesCropAndRotation"));
        // Surface 1 is unknown here; it is configured successfully later, after
        // setSurfaceProvider.
        assertError("NullPointerException", send("SurfaceHostApi.configure", 1, size(320, 240), 0));
        send("SurfaceHostApi.create", 7, size(1280, 720));
        send("PreviewHostApi.create", 1, 0, null);
        send("PreviewHostApi.create", 2, 1, 7);
        // Preview 1 was created with no surface and gets 640 by 480; preview 2 names surface 7 and
        // takes its 1280 by 720.
        assertEquals(List.of(List.of(640L, 480L)), send("PreviewHostApi.getResolutionInfo", 1));
        assertEquals(List.of(List.of(1280L, 720L)), send("PreviewHostApi.getResolutionInfo", 2));
        assertError("NullPointerException", send("PreviewHostApi.getResolutionInfo", 404));

        assertEquals(List.of(0L), send("PreviewHostApi.setSurfaceProvider", 2));
        assertError("NullPointerException", send("PreviewHostApi.setSurfaceProvider", 404));
        CameraInstance preview = (CameraInstance) holder.find(2L);
        // start with 9 replies null but leaves the preview stopped; start with 1 starts it, and
        // the producer takes surface 7's width.
        assertEquals(Arrays.asList((Object) null), send("PreviewHostApi.start", 2, 9));
        assertFalse(preview.started);
        send("PreviewHostApi.start", 2, 1);
        assertTrue(preview.started);
        assertEquals(1280, ((io.flutter.view.TextureRegistry.SurfaceProducer) preview.listener.c).getWidth());
        assertError("NullPointerException", send("PreviewHostApi.start", 404, 0));
        // Configuring surface 1 at 320 by 240 now succeeds and resizes preview 2's producer to
        // height 240.
        assertEquals(Arrays.asList((Object) null), send("SurfaceHostApi.configure", 1, size(320, 240), 0));
        assertEquals(240, ((io.flutter.view.TextureRegistry.SurfaceProducer) preview.listener.c).getHeight());

        assertEquals(List.of(false), send("PreviewHostApi.surfaceProducerHandlesCropAndRotation"));
        assertEquals(Arrays.asList((Object) null), send("PreviewHostApi.releaseFlutterSurfaceTexture"));
        // A second release in a row fails.
        assertError("IllegalStateException", send("PreviewHostApi.releaseFlutterSurfaceTexture"));
        assertEquals(Arrays.asList((Object) null), send("PreviewHostApi.create", 3, 0, null));
        // The same preview id cannot be created twice.
        assertError("IllegalArgumentException", send("PreviewHostApi.create", 3, 0, null));
    }

    @Test
    public void sessionConfigureAndTemplate() {
        // Session 30 is configured first; setTemplate then replies 1 for 2, 3 for null and 0 for
        // 0.
        assertEquals(Arrays.asList((Object) null), send("SessionHostApi.configure", 30, List.of(1), 0));
        assertEquals(List.of(1L), send("SessionHostApi.setTemplate", 30, 2));
        assertEquals(List.of(3L), send("SessionHostApi.setTemplate", 30, null));
        assertEquals(List.of(0L), send("SessionHostApi.setTemplate", 30, 0));
        assertError("NullPointerException", send("SessionHostApi.setTemplate", 404, 0));
        // Template 6 indexes past an array inside the job, and that exception escapes send instead
        // of coming back as an error reply.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> send("SessionHostApi.setTemplate", 30, 6));
    }

    @Test
    public void callbacksSurfacesAndCursors() {
        assertEquals(Arrays.asList((Object) null), send("CallbackHostApi.attach", 20));
        // attach stores a ReplyCallback under id 20, tied to the same holder that register
        // returned.
        assertTrue(holder.find(20L) instanceof ReplyCallback);
        assertSame(holder, ((ReplyCallback) holder.find(20L)).channel.holder);
        assertError("IllegalArgumentException", send("CallbackHostApi.attach", 20));
        assertEquals(List.of(20L), send("CallbackHostApi.lookup", 20));
        assertError("NullPointerException", send("CallbackHostApi.lookup", 404));

        assertEquals(Arrays.asList((Object) null), send("SurfaceHostApi.create", 7, size(4, 3)));
        // Surface 7 keeps its size as an android.util.Size; a null id or null size fails.
        assertEquals(new android.util.Size(4, 3), ((SurfaceResult) holder.find(7L)).size);
        assertError("NullPointerException", send("SurfaceHostApi.create", null, size(4, 3)));
        assertError("NullPointerException", send("SurfaceHostApi.create", 8, null));

        // The cursor update targets id 20, the callback attached above; an unknown id fails.
        assertEquals(Arrays.asList((Object) null), send("CursorHostApi.update", 20, 3, 4, 1));
        assertError("NullPointerException", send("CursorHostApi.update", 404, 3, 4, 1));
    }
}

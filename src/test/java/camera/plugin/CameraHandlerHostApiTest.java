/*
 * Tests CameraHandler on the host side of a camera API, using a fake BinaryMessenger that records
 * each channel name, keeps the last message and replies null at once. An InstanceManager maps ids
 * to objects. A camera info registered at construction supplies the `state` LiveData and whatever
 * `exposure` holds at call time. The tests cover live data creation and value lookup, state
 * publishing, lifecycle-bound observers, exposure state, image analysis and recording.
 */
package camera.plugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.camera2.CameraCharacteristics;
import android.util.*;
import androidx.lifecycle.*;
import org.robolectric.RuntimeEnvironment;
import cameracore.*;
import cameraimpl.*;
import cameraxbridge.*;
import compat.CameraCharacteristicsCompat;
import contexts.PluginContext;
import exposure.ExposureStateImpl;
import java.nio.ByteBuffer;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import relink.SystemLibraryLoader;
import video.*;

@RunWith(RobolectricTestRunner.class)
public class CameraHandlerHostApiTest {
    final List<String> sent = new ArrayList<>();
    /**
     * The most recent outgoing buffer; tests read encoded values from its tail.
     */
    ByteBuffer last;
    final messaging.BinaryMessenger messenger = new messaging.BinaryMessenger() {
        public void send(String channel, ByteBuffer message, BinaryReply reply) {
            sent.add(channel);
            last = message;
            // Replying null immediately lets every send callback finish before send returns, so
            // assertions can follow the call directly.
            if (reply != null) reply.reply(null);
        }

        // Incoming handlers are dropped, so the tests see outgoing traffic only.
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {}
    };
    final InstanceManager im = new InstanceManager();
    final MutableLiveData<Object> state = new MutableLiveData<>();
    final CameraHandler host = new CameraHandler(messenger, im, 20);
    /**
     * The anonymous class reads `exposure` when it is called rather than at construction, so a
     * test can set that field after this initializer has run.
     */
    final long infoId = im.addHostCreatedInstance(new CameraInfoInternal() {
        public LiveData getCameraState() { return state; }

        public ExposureStateImpl getExposureState() { return exposure; }
    });
    ExposureStateImpl exposure;

    /**
     * Returns an owner that is already RESUMED, so observers attached through it receive values
     * straight away.
     */
    static LifecycleOwner owner() {
        return new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);
            { registry.setCurrentState(Lifecycle.State.RESUMED); }

            public Lifecycle getLifecycle() { return registry; }
        };
    }

    @Test
    public void liveDataIsCreatedOnceAndItsValueAnnounced() {
        // The first creation announces the live data, and the last 4 bytes of that message hold
        // the int 0.
        long liveId = host.createLiveData(infoId);
        assertEquals(0, last.getInt(last.capacity() - 4)); // announced with type index 0, camera state
        // Asking again for the same info id returns the same id and sends no second message.
        assertEquals(liveId, (long) host.createLiveData(infoId));
        assertEquals(List.of("dev.flutter.pigeon.LiveDataFlutterApi.create"), sent);
        LiveDataSupportedTypeData cameraType = new LiveDataSupportedTypeData();
        cameraType.value = 1;
        // Type value 1 gives null while `state` has no value yet.
        assertNull(host.getLiveDataValue(liveId, cameraType));
        CameraState value = new CameraState(3, new StateError(5));
        state.setValue(value);
        // Once a value is set, lookup registers it in im under a new id and announces it through
        // the camera-state channel.
        Long valueId = host.getLiveDataValue(liveId, cameraType);
        assertSame(value, im.getInstance(valueId));
        assertEquals("dev.flutter.pigeon.CameraStateFlutterApi.create", sent.get(sent.size() - 1));
        LiveDataSupportedTypeData other = new LiveDataSupportedTypeData();
        other.value = 3;
        // Type value 3 is rejected.
        assertThrows(IllegalArgumentException.class, () -> host.getLiveDataValue(liveId, other));
    }

    @Test
    public void publishSendsErrorBeforeStateAndRefusesTypeZero() {
        CameraHandler api = new CameraHandler(messenger, im, 18);
        callbacks.ReplyCallback reply = new callbacks.ReplyCallback(18);
        // The error is announced before the state, and the reply callback is completed through the
        // messenger's immediate null replies.
        api.publishCameraState(new CameraState(1, null), 2, new StateError(3), reply);
        assertEquals(List.of("dev.flutter.pigeon.CameraStateErrorFlutterApi.create", "dev.flutter.pigeon.CameraStateFlutterApi.create"), sent);
        assertTrue(reply.replied);
        // Type 0 is refused with IllegalStateException; mapCameraStateType maps 5 to 1 and rejects
        // 6.
        assertThrows(IllegalStateException.class, () -> api.publishCameraState(new CameraState(1, null), 0, null, reply));
        assertEquals(1, CameraHandler.mapCameraStateType(5));
        assertThrows(IllegalArgumentException.class, () -> CameraHandler.mapCameraStateType(6));
    }

    @Test
    public void observersFollowTheirOwner() {
        long liveId = im.addHostCreatedInstance(state);
        List<Object> seen = new ArrayList<>();
        androidx.lifecycle.Observer<Object> observer = seen::add;
        long observerId = im.addHostCreatedInstance(observer);
        // With no lifecycle owner in `third`, observing throws.
        assertThrows(IllegalStateException.class, () -> host.observeLiveData(liveId, observerId));
        host.third = owner();
        host.observeLiveData(liveId, observerId);
        state.setValue("a");
        assertEquals(List.of("a"), seen);
        CameraHandler other = new CameraHandler(messenger, im, 20);
        other.third = owner();
        // LiveData refuses to add the same observer under a different lifecycle, and that refusal
        // surfaces here as IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> other.observeLiveData(liveId, observerId));
        // Removing the observers by live data id leaves `state` with none.
        host.removeLiveDataObservers(liveId);
        assertFalse(state.hasObservers());
    }

    @Test
    public void exposureStateIsAnnouncedOnce() {
        CameraCharacteristics cc = ShadowCameraCharacteristics.newCameraCharacteristics();
        // The range -12 to 12 and step 1/6 are what ExposureStateImpl reads through the compat
        // wrapper.
        shadowOf(cc).set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, new Range<>(-12, 12));
        shadowOf(cc).set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, new Rational(1, 6));
        exposure = new ExposureStateImpl(new CameraCharacteristicsCompat(cc));
        Long id = host.getExposureState(infoId);
        // The last 8 bytes of the announcement hold the step as a native-order double, 1/6 ≈
        // 0.1667.
        assertEquals(1 / 6.0, last.order(java.nio.ByteOrder.nativeOrder()).getDouble(last.capacity() - 8), 1e-9);
        // A second request returns the same id without another message.
        assertEquals(id, host.getExposureState(infoId));
        assertEquals(List.of("dev.flutter.pigeon.ExposureStateFlutterApi.create"), sent);
    }

    @Test
    public void analyzerIsSetAndReleased() {
        CameraHandler proxy = new CameraHandler(messenger, im, new SystemLibraryLoader(2), 19);
        // Registers an ImageAnalysis under id 7, whose config carries target rotation 1.
        proxy.configureImageCapture(7L, 1L, null);
        ImageAnalysis analysis = (ImageAnalysis) im.getInstance(7L);
        assertEquals(1, analysis.config.config.options.get(ImageOutputConfig.OPTION_TARGET_ROTATION));
        CameraHandler host = new CameraHandler(messenger, im, new PluginContext(RuntimeEnvironment.getApplication()));
        Analyzer analyzer = new Analyzer() {};
        // Setting the analyzer moves analysis.state to 1 and wires the analyzer through, and
        // releaseCamera(7) moves it to 2.
        host.setAnalyzer(7L, im.addHostCreatedInstance(analyzer));
        assertEquals(1, analysis.state);
        assertSame(analyzer, analysis.processor.analyzer.analyzer);
        host.releaseCamera(7L);
        assertEquals(2, analysis.state);
    }

    @Test
    public void recorderAndRecording() {
        Application app = RuntimeEnvironment.getApplication();
        CameraHandler host = new CameraHandler(messenger, im, new PluginContext(app));
        // A null second argument is rejected.
        assertThrows(IllegalArgumentException.class, () -> host.createRecorder(1L, null, 0L, null));
        // A single bitrate of 5000000 becomes the one-point range [5000000, 5000000], and the
        // aspect ratio becomes 1.
        host.createRecorder(1L, 1L, 5000000L, null);
        Recorder recorder = (Recorder) im.getInstance(1L);
        VideoSpec spec = recorder.mediaSpecSource.get().videoSpec;
        assertEquals(1, spec.aspectRatio);
        assertEquals(new Range<>(5000000, 5000000), spec.bitrate);
        // The RECORD_AUDIO grant has to come before prepareRecording for the pending recording to
        // have audio enabled.
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        Long id = host.prepareRecording(1L, "/tmp/video.mp4");
        PendingRecording recording = (PendingRecording) im.getInstance(id);
        assertTrue(recording.audioEnabled);
        // Only the pending recording is announced; createRecorder sent no message.
        assertEquals(List.of("dev.flutter.pigeon.PendingRecordingFlutterApi.create"), sent);
    }
}

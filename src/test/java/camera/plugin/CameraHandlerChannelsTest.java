/*
 * Tests several roles of CameraHandler under Robolectric. An event stream is driven by encoded
 * method calls sent over a DartMessenger. Semantics actions are sent to a FlutterJNI subclass.
 * Window layouts are delivered to per-activity consumers. Futures and completers are joined
 * together, and content-info accessors and a string form are checked. Every test shares the engine
 * and the log, and JUnit builds a fresh instance for each test method, so both start empty.
 */
package camera.plugin;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ClipDescription;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.*;
import android.view.Surface;
import cameracore.*;
import com.google.android.gms.internal.measurement.R1_2;
import completion.Completer;
import dart.DartExecutor;
import futures.FutureResult;
import handlerexec.HandlerScheduledFuture;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.view.AccessibilityAction;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import messaging.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import windowbackend.*;
import windowlayout.WindowLayoutInfo;

@RunWith(RobolectricTestRunner.class)
public class CameraHandlerChannelsTest {
    /**
     * The helper `call` and the handler under test share this messenger: the handler is registered
     * on "events" and `call` sends to that same channel.
     */
    final DartMessenger engine = new DartMessenger();
    /**
     * Collects callbacks in the order they fire, so tests can assert both which callbacks ran and
     * their sequence.
     */
    final List<Object> log = new ArrayList<>();

    /**
     * Encodes the method name, appends a single zero byte after it and sends the result on
     * "events". It returns the reply as the first byte's decimal value followed by the whole reply
     * decoded as UTF-8, or null if the handler has not replied by the time send returns.
     */
    String call(String method) {
        ByteBuffer name = MethodCodec.INSTANCE.encodeMessage(method);
        // One byte larger than the encoded name, so the trailing zero byte fits after it.
        ByteBuffer message = ByteBuffer.allocateDirect(name.capacity() + 1);
        // Rewinding lets put copy the name from position 0, whatever position encodeMessage left
        // behind.
        name.rewind();
        message.put(name).put((byte) 0).rewind();
        String[] reply = new String[1];
        engine.send("events", message, r -> {
            byte[] bytes = new byte[r.rewind().remaining()];
            r.get(bytes);
            // Adding a byte to a String concatenates its decimal value, so a reply whose first
            // byte is 0 yields a string starting with "0". An empty reply would throw here
            // instead.
            reply[0] = bytes[0] + new String(bytes, StandardCharsets.UTF_8);
        });
        return reply[0];
    }

    @Test
    public void streamListensAndCancels() {
        new CameraHandler(new DartExecutor(engine), "events").setStreamHandler(new StreamHandler() {
            public void onListen(Object arguments, EventSinkImpl events) { log.add("listen"); }

            public void onCancel(Object arguments) { log.add("cancel"); }
        });
        // A cancel before any listen gets an error reply and adds nothing to the log, as the final
        // log order shows.
        assertTrue(call("cancel").contains("No active stream to cancel"));
        assertTrue(call("listen").startsWith("0"));
        // A second listen while a stream is active logs "cancel" before "listen", so the handler
        // closes the previous stream first. The final log is therefore listen, then cancel and
        // listen, then cancel.
        call("listen");
        assertTrue(call("cancel").startsWith("0"));
        assertEquals(List.of("listen", "cancel", "listen", "cancel"), log);
    }

    @Test
    public void semanticsActionsGoToTheEngine() {
        // Overrides the native dispatch so that each call records the node, the action value and
        // whether an argument buffer was passed.
        FlutterJNI jni = new FlutterJNI() {
            protected void nativeDispatchSemanticsAction(int node, int action, ByteBuffer args, int position) {
                log.add(node + ":" + action + ":" + (args != null));
            }
        };
        CameraHandler channel = new CameraHandler(new DartExecutor(engine), jni);
        // LONG_PRESS arrives as action 2 with no buffer, while TAP with "x" arrives as action 1
        // with a buffer, giving "3:2:false" and "4:1:true".
        channel.dispatchSemanticsAction2(3, AccessibilityAction.LONG_PRESS);
        channel.dispatchSemanticsActionWithArgs(4, AccessibilityAction.TAP, "x");
        assertEquals(List.of("3:2:false", "4:1:true"), log);
    }

    @Test
    public void layoutGoesOnceToTheActivityConsumers() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Activity other = Robolectric.buildActivity(Activity.class).get();
        ConsumerRegistry registry = new ConsumerRegistry();
        registry.consumers.add(new LayoutConsumer(activity, log::add));
        registry.consumers.add(new LayoutConsumer(other, log::add));
        CameraHandler backend = new CameraHandler(new SplitBackend(registry));
        WindowLayoutInfo layout = new WindowLayoutInfo(List.of("fold"));
        // A second layout built from the same list for the same activity adds nothing, and the
        // consumer for the other activity is never called.
        backend.onWindowLayoutChanged(activity, layout);
        backend.onWindowLayoutChanged(activity, new WindowLayoutInfo(List.of("fold")));
        assertEquals(List.of(layout), log);
        // After removeActivity the same layout is logged again, which brings the size to 2.
        backend.removeActivity(activity);
        backend.onWindowLayoutChanged(activity, layout);
        assertEquals(2, log.size());
    }

    @Test
    public void futureGlue() throws Exception {
        HandlerScheduledFuture scheduled = new HandlerScheduledFuture(() -> 1);
        CameraHandler task = new CameraHandler(scheduled, new Handler(Looper.getMainLooper()), () -> 1);
        Completer completer = new Completer(new FutureResult());
        // scheduleTask returns a name beginning "HandlerScheduledFuture-" and stores the completer
        // in completerRef. Cancelling the completer's future then clears that reference.
        assertTrue(((String) task.scheduleTask(completer)).startsWith("HandlerScheduledFuture-"));
        assertSame(completer, scheduled.completerRef.get());
        completer.future.cancel(false);
        assertNull(scheduled.completerRef.get());

        FutureResult source = new FutureResult();
        Completer target = new Completer(new FutureResult());
        // Links source to target under the label "capture". Once accept has run, setting 5 on the
        // source completes the target with 5.
        CameraHandler glue = new CameraHandler(source, target, "capture", 1);
        glue.accept(new Surface(new SurfaceTexture(0)));
        source.set(5);
        assertEquals(5, target.future.get());

        Completer failed = new Completer(new FutureResult());
        new CameraHandler(null, failed, "capture", 1).onFailure(new CancellationException());
        ExecutionException error = assertThrows(ExecutionException.class, () -> failed.future.get());
        assertTrue(error.getCause() instanceof CancelledException);
        assertEquals("capture cancelled.", error.getCause().getMessage());
        Completer other = new Completer(new FutureResult());
        new CameraHandler(null, other, "capture", 1).onFailure(new RuntimeException());
        assertNull(other.future.get());
    }

    @Test
    public void contentInfoAndDebugString() {
        Uri uri = Uri.parse("content://a/1");
        Uri link = Uri.parse("https://a/1");
        ClipDescription description = new ClipDescription("gif", new String[]{"image/gif"});
        // The four-argument constructor returns the same uri, description and fallback objects it
        // was given, and getValueOrNull gives null.
        CameraHandler info = new CameraHandler(uri, description, link, 2);
        assertSame(uri, info.getUri());
        assertSame(description, info.getDescription());
        assertSame(link, info.getFallbackUri());
        assertNull(info.getValueOrNull());

        CameraHandler text = new CameraHandler("TaskRunnable");
        // Each pass stores a new entry into the current `third`, makes it the new `third` and puts
        // the value in it. toString then lists the three values in order inside braces after the
        // name, printing null and the int array as [1, 2].
        for (Object value : new Object[]{"a", null, new int[]{1, 2}}) {
            R1_2 entry = new R1_2(27, false);
            ((R1_2) text.third).c = entry;
            text.third = entry;
            entry.b = value;
        }
        assertEquals("TaskRunnable{a, null, [1, 2]}", text.toString());
    }
}

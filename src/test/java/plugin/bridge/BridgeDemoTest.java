/*
 * Drives the registered camera bridge through one preview's lifetime. It gets the provider and its
 * cameras, then creates a preview, gives it a surface, binds, starts and queries it, and finally
 * releases the provider. It checks each decoded reply in order. Every send waits until exactly one
 * new reply lands, so reply indexes match send order, and ids from early replies feed later sends.
 */
package plugin.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.messaging.t_2;

import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's demo: registers the camera bridge on the stand-in messenger and prints each reply. */
@RunWith(RobolectricTestRunner.class)
public class BridgeDemoTest {
    final DartMessenger messenger = new DartMessenger();
    final List<Object> replies = new ArrayList<>();

    void send(String name, Object... args) throws InterruptedException {
        // The wait loop compares against this count, so a reply already recorded cannot end the
        // wait for this one.
        int before = replies.size();
        new t_2(messenger, BridgeRegistration.PREFIX + name, new G7.CameraBridgeMessageCodec(), null, 1).H(new ArrayList(Arrays.asList(args)), (channel.Reply) r -> {
            replies.add(r);
            // An error reply prints its type and text, not its stack trace.
            System.out.println(name + " " + Arrays.asList(args) + " -> " + (((List) r).size() == 3 ? ((List) r).subList(0, 2) : r));
        });
        // Waits up to 2000 rounds of 5 ms, about 10 seconds, idling the main looper each round so
        // that replies posted there get delivered.
        for (int t = 0; t < 2000 && replies.size() == before; t++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void demo() throws InterruptedException {
        BridgeRegistration.register(RuntimeEnvironment.getApplication(), messenger, new FlutterRenderer());
        send("CameraProviderHostApi.getProvider");
        Object provider = ((List) replies.get(0)).get(0);
        send("CameraProviderHostApi.getInstance", provider);
        Object camera = ((List) ((List) replies.get(1)).get(0)).get(0);
        send("PreviewHostApi.create", 1, 0, null);
        send("PreviewHostApi.setSurfaceProvider", 1);
        send("CameraProviderHostApi.bindSession", provider, camera, List.of(1));
        send("PreviewHostApi.start", 1, 0);
        send("PreviewHostApi.getResolutionInfo", 1);
        send("PreviewHostApi.getResolutionInfo", 404);
        send("CameraProviderHostApi.release", provider);
        List<Object> none = Arrays.asList((Object) null);
        // Expected in order: provider 65536, cameras 65537 and 65538, null from create, 0 from
        // setSurfaceProvider, the bound camera 65537, null from start, and 640 by 480 for the
        // preview made without a surface.
        assertEquals(List.of(List.of(65536L), List.of(List.of(65537L, 65538L)), none, List.of(0L), List.of(65537L), none,
                List.of(List.of(640L, 480L))), replies.subList(0, 7));
        // Unknown id 404 comes back as a three-element error list: the simple type name, then text
        // beginning with the full class name.
        List error = (List) replies.get(7);
        assertEquals("NullPointerException", error.get(0));
        assertTrue(((String) error.get(1)).startsWith("java.lang.NullPointerException"));
        assertEquals(none, replies.get(8));
        assertEquals(9, replies.size());
    }
}

/*
 * Drives DispatchingHandler's method-channel handling under Robolectric. Each test builds a
 * handler from a binding and a kind number, sends MethodCalls and checks what the Rec reply
 * recorded. The tests cover the mouse cursor, platform view creation and commands, the hybrid
 * fallback at a low API level, and stylus calls by API level. Tests that lower SDK_INT set it back
 * to 35 in a finally block, so later tests see the usual level.
 */
package app.plugins;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Build;
import android.view.PointerIcon;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import org.robolectric.RuntimeEnvironment;
import channel.MethodCall;
import com.google.android.gms.internal.measurement.R1_2;
import io.flutter.plugin.platform.PlatformViewsChannelHandler;
import io.flutter.plugin.platform.PlatformViewsController;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DispatchingHandlerChannelTest {
    /**
     * Keeps the last success value, error message or not-implemented flag. ok starts as "none", so
     * a null success can be told apart from no reply.
     */
    static class Rec implements platformviews.Reply {
        Object ok = "none";
        String err;
        boolean ni;

        public void success(Object r) { ok = r; }
        public void error(Object d, String c, String m) { err = m; }
        public void notImplemented() { ni = true; }
    }

    final Context ctx = RuntimeEnvironment.getApplication();
    final PlatformViewsController views = new PlatformViewsController();
    /**
     * Kind 5 with a binding around the PlatformViewsChannelHandler; the platform view tests share
     * it and inspect the controller through views.
     */
    final DispatchingHandler platform = new DispatchingHandler(new R1_2(0, null, new PlatformViewsChannelHandler(views)), 5);

    /**
     * Sends one call and returns a fresh Rec, so each check sees only that call's reply.
     */
    Rec call(DispatchingHandler h, String method, Object args) {
        Rec r = new Rec();
        h.onMethodCall(new MethodCall(method, args), r);
        return r;
    }

    /**
     * Builds a map from alternating keys and values; map("id", 1) gives {id=1}.
     */
    static Map map(Object... kv) {
        HashMap m = new HashMap();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Sets Build.VERSION.SDK_INT by reflection, so the API-level branches can be exercised.
     */
    static void sdk(int level) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
    }

    @Test
    public void mouseCursor() {
        View view = new View(ctx);
        // Kind 4 routes calls to the cursor handler bound to this view.
        DispatchingHandler h = new DispatchingHandler(new ChannelBinding(new cursor.CursorHandler(view)), 4);
        // Kind "click" sets the hand pointer icon on the view and replies true.
        assertEquals(Boolean.TRUE, call(h, "activateSystemCursor", map("kind", "click")).ok);
        assertEquals(PointerIcon.getSystemIcon(ctx, PointerIcon.TYPE_HAND), view.getPointerIcon());
        // Arguments that are not a map give an "Unhandled error: " reply.
        assertTrue(call(h, "activateSystemCursor", "click").err.startsWith("Unhandled error: "));
        // With a null view, setting the cursor fails, and the reply uses its own error prefix.
        h = new DispatchingHandler(new ChannelBinding(new cursor.CursorHandler(null)), 4);
        assertTrue(call(h, "activateSystemCursor", map("kind", "click")).err.startsWith("Error when setting cursors: "));
    }

    @Test
    public void platformViews() {
        // A sized create replies with the view id as a long. A hybrid create without a size
        // replies null and registers only that id as hybrid.
        assertEquals(1L, call(platform, "create", map("id", 1, "viewType", "v", "width", 10.0, "height", 20.0, "direction", 0)).ok);
        assertNull(call(platform, "create", map("id", 2, "viewType", "v", "direction", 0, "hybrid", true)).ok);
        assertTrue(views.hybridViews.contains(2) && !views.hybridViews.contains(1));
        // Creating an existing id again is rejected with an error.
        assertNotNull(call(platform, "create", map("id", 2, "viewType", "v", "direction", 0, "hybrid", true)).err);
        call(platform, "offset", map("id", 1, "top", 3.0, "left", 4.0));
        assertEquals(4.0, views.views.get(1).left, 0);
        // Resize replies with the new size as a map.
        assertEquals(map("width", 5.0, "height", 6.0), call(platform, "resize", map("id", 1, "width", 5.0, "height", 6.0)).ok);
        assertNull(call(platform, "setDirection", map("id", 1, "direction", 1)).ok);
        assertEquals(1, views.views.get(1).direction);
        // Passing false clears the controller's q flag.
        call(platform, "synchronizeToNativeViewHierarchy", false);
        assertFalse(views.q);
        List touch = Arrays.asList(1, 0, 0L, 0, 1, null, null, 0, 0, 1.0, 1.0, 0, 0, 0, 0, 7);
        assertNull(call(platform, "touch", touch).ok);
        assertNull(call(platform, "clearFocus", 1).ok);
        // After dispose, the same id is an unknown platform view.
        assertNull(call(platform, "dispose", map("id", 1)).ok);
        assertTrue(call(platform, "clearFocus", 1).err.contains("unknown platform view"));
        // An unknown method name replies notImplemented.
        assertTrue(call(platform, "scroll", null).ni);
    }

    @Test
    public void platformViewFallback() {
        // At API 22 a create with hybridFallback becomes hybrid and replies null, while the same
        // create without the flag errors.
        sdk(22);
        try {
            assertNull(call(platform, "create", map("id", 3, "viewType", "v", "width", 1.0, "height", 1.0, "direction", 0, "hybridFallback", true)).ok);
            assertTrue(views.hybridViews.contains(3));
            assertNotNull(call(platform, "create", map("id", 4, "viewType", "v", "width", 1.0, "height", 1.0, "direction", 0)).err);
        } finally {
            sdk(35);
        }
    }

    @Test
    public void stylusByApiLevel() {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Kind 6 routes "Scribe." calls to the stylus handler.
        DispatchingHandler h = new DispatchingHandler(new ChannelBinding(new stylus.StylusHandler(imm, new View(ctx))), 6);
        // Below API 33 the feature check replies false and handwriting start errors; below API 34
        // the availability check errors too.
        sdk(32);
        try {
            assertEquals(Boolean.FALSE, call(h, "Scribe.isFeatureAvailable", null).ok);
            assertEquals("Requires API level 33 or higher.", call(h, "Scribe.startStylusHandwriting", null).err);
            assertEquals("Requires API level 34 or higher.", call(h, "Scribe.isStylusHandwritingAvailable", null).err);
        } finally {
            sdk(35);
        }
        // Back at API 35, unknown Scribe methods reply notImplemented and the availability check
        // replies false.
        assertTrue(call(h, "Scribe.other", null).ni);
        assertEquals(Boolean.FALSE, call(h, "Scribe.isStylusHandwritingAvailable", null).ok);
    }

    @Test
    public void logDRepliesNull() {
        Rec r = new Rec();
        // logD on a handler built around a reply sends it a null success.
        new DispatchingHandler(r, 0).logD();
        assertNull(r.ok);
    }
}

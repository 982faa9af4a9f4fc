package app.plugins;

import static org.junit.Assert.*;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import org.robolectric.RuntimeEnvironment;
import app.runner.FlutterEngineHolder;
import app.runner.SessionMode;
import app.runner.SessionProvider;
import java.io.IOException;
import java.util.*;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import measurement.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import targets.TargetKeys;

@RunWith(RobolectricTestRunner.class)
public class DispatchingHandlerTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    final List<Object> seen = new ArrayList<>();

    plugin.bridge.Consumer consumer() {
        return new plugin.bridge.Consumer(null, null, 0) {
            public void accept(Object v) { seen.add(v); }
            public void fail(Throwable t) { seen.add(t); }
        };
    }

    @Test
    public void onSuccessAndOnFailureByKind() {
        new DispatchingHandler((encoding.Runnable2) () -> seen.add("run"), 1).onSuccess(null);
        DispatchingHandler c = new DispatchingHandler(consumer(), 13);
        c.onSuccess(5);
        // The cancellation as the camera reports it: CameraHandler.onFailure's "<tag> cancelled.".
        completion.Completer cancelled = new completion.Completer(new futures.FutureResult());
        new camera.plugin.CameraHandler(null, cancelled, "capture", 1).onFailure(new java.util.concurrent.CancellationException());
        c.onFailure(assertThrows(java.util.concurrent.ExecutionException.class, cancelled.future::get).getCause());
        Exception boom = new Exception("boom");
        c.onFailure(boom);
        new DispatchingHandler(new DispatchingHandler(new notify.Dispatcher(() -> seen.add("refresh")), 0), 2).onSuccess(null);
        new DispatchingHandler((encoding.Releasable) () -> seen.add("release"), 2).onFailure(boom);
        new DispatchingHandler((ClosableHandle) () -> seen.add("close"), 0).onFailure(boom);
        assertEquals(Arrays.asList("run", 5L, null, boom, "refresh", "release", "close"), seen);
        assertSame(boom, ShadowLog.getLogsForTag("VideoEncoderSession").get(0).throwable);
        IOException io = new IOException();
        try {
            new DispatchingHandler((ClosableHandle) () -> { throw io; }, 0).onFailure(boom);
            fail();
        } catch (Throwable t) {
            assertSame(io, t);
        }
    }

    @Test
    public void streamSharingConfig() {
        FlutterEngineHolder e = new FlutterEngineHolder();
        e.putOption(TargetKeys.TARGET_NAME, "mine");
        DispatchingHandler h = new DispatchingHandler(e);
        assertSame(e, h.getSource());
        assertEquals(SessionMode.STREAM_SHARING, e.getOption(SessionProvider.SESSION_MODE));
        assertEquals(sharing.SharedStream.class, e.getOption(TargetKeys.TARGET_CLASS));
        sharing.SharedStreamConfig p = (sharing.SharedStreamConfig) h.createSessionProvider();
        e.putOption(TargetKeys.TARGET_NAME, "later");
        assertEquals("mine", p.config.getOption(TargetKeys.TARGET_NAME));
        FlutterEngineHolder fresh = new FlutterEngineHolder();
        new DispatchingHandler(fresh);
        assertTrue(((String) fresh.getOption(TargetKeys.TARGET_NAME)).startsWith("sharing.SharedStream-"));
        fresh.putOption(TargetKeys.TARGET_CLASS, String.class);
        assertThrows(IllegalArgumentException.class, () -> new DispatchingHandler(fresh));
    }

    @Test
    public void isSessionsEnabled() {
        assertNull(new DispatchingHandler(ctx).isSessionsEnabled());
        Bundle meta = new Bundle();
        meta.putBoolean("firebase_sessions_enabled", false);
        Shadows.shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).applicationInfo.metaData = meta;
        assertEquals(Boolean.FALSE, new DispatchingHandler(ctx).isSessionsEnabled());
    }

    @Test
    public void consent() {
        DispatchingHandler h = new DispatchingHandler(0);
        h.setConsentFromSource(ConsentType.AD_STORAGE, -30);
        h.setConsentFromSource(ConsentType.ANALYTICS_STORAGE, -20);
        h.setConsentFromSource(ConsentType.AD_USER_DATA, 7);
        h.setConsentStatus(ConsentType.AD_PERSONALIZATION, ConsentStatus.MANIFEST);
        DispatchingHandler copy = new DispatchingHandler((EnumMap) h.payload);
        h.setConsentStatus(ConsentType.AD_USER_DATA, ConsentStatus.API);
        assertEquals("14102", copy.toString());
    }

    @Test
    public void dispatchLog() {
        MeasurementHost host = new MeasurementHost(ctx);
        // The flagged channels print at priorities 10 to 13 here, so the chosen channel shows.
        String[] flagged = {"serviceError", "internalError", "serviceWarning", "internalWarning"};
        for (int i = 0; i < 4; i++) ReflectionHelpers.setField(host.log, flagged[i], new LogChannel(10 + i));
        DispatchingHandler h = new DispatchingHandler(host, 0);
        h.dispatchLog(2, "m", Collections.emptyList(), false, false);
        h.dispatchLog(5, "m", Arrays.asList(1), false, false);
        h.dispatchLog(5, "m", Arrays.asList(1, 2), true, true);
        h.dispatchLog(5, "m", Collections.emptyList(), false, true);
        h.dispatchLog(4, "m", Arrays.asList(1, 2, 3), false, true);
        h.dispatchLog(4, "m", Collections.emptyList(), true, false);
        h.dispatchLog(4, "m", Collections.emptyList(), false, false);
        h.dispatchLog(1, "m", Arrays.asList(1, 2, 3, 4), false, false);
        h.dispatchLog(3, "m", Collections.emptyList(), true, true);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) seen.add(item.type + item.msg);
        assertEquals(Arrays.asList("3m", "6m: 1", "10m: 1, 2", "11m", "13m: 1, 2, 3", "12m", "5m", "2m", "4m"), seen);
    }

    public static class TestService extends Service {
        public IBinder onBind(Intent intent) { return null; }
    }

    @Test
    public void createServiceState() {
        Service service = Robolectric.setupService(TestService.class);
        // The service gets the process's measurement log.
        assertSame(MeasurementRuntime.obtain(ctx, null, null).log, new DispatchingHandler(service, 0).createServiceState());
    }

    @Test
    public void getLocalizedString() {
        DispatchingHandler h = new DispatchingHandler(new locales.ContextHolder(ctx), 0);
        String name = "crisp_sdk_attachment_camera";
        assertEquals("Camera", h.getLocalizedString(name, "fr-FR"));
        assertNotNull(h.getLocalizedString(name, null));
        assertNull(h.getLocalizedString("dispatching_absent", null));
    }

    @Test
    public void onCompleteCallsCallback() {
        adviews.AdViewHolder holder = new adviews.AdViewHolder();
        DispatchingHandler h = new DispatchingHandler(holder, 0);
        h.onComplete(null);
        holder.callback = () -> seen.add("done");
        h.onComplete(null);
        assertEquals(Arrays.asList("done"), seen);
    }

    @Test
    public void onStateResetClearsActive() {
        sessions.Session session = new sessions.Session(null, null, null);
        session.active = true;
        new DispatchingHandler(session, 0).onStateReset(null);
        assertFalse(session.active);
    }

    @Test
    public void setFutureResultOnce() {
        futures.ChainedFuture chain = new futures.ChainedFuture();
        DispatchingHandler h = new DispatchingHandler(chain, 0);
        concurrent.Completer completer = new concurrent.Completer(chain);
        assertEquals("FutureChain[" + chain + "]", h.setFutureResult(completer));
        assertSame(completer, chain.completer);
        assertThrows(IllegalStateException.class, () -> h.setFutureResult(new concurrent.Completer(null)));
    }

    @Test
    public void fetchToken() throws Exception {
        assertEquals("t:a", new DispatchingHandler((tokens.TokenProvider) (n, x) -> "t:" + n, 0).fetchToken("a"));
    }

    @Test
    public void runSuspend() {
        continuations.Continuation cont = new continuations.Continuation() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object o) { }
        };
        DispatchingHandler h = new DispatchingHandler(new datastore.DataFlow(Arrays.asList(1, 2)), 0);
        assertSame(kotlin.Unit.INSTANCE, h.runSuspend((v, c) -> seen.add(v), cont));
        assertEquals(Arrays.asList(1, 2), seen);
        Object suspended = coroutines.CoroutineState.COROUTINE_SUSPENDED;
        assertSame(suspended, h.runSuspend((v, c) -> suspended, cont));
    }
}

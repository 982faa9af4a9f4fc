package app.runner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.*;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import androidx.fragment.app.*;
import com.google.android.gms.internal.ads.NF;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessagingService;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import io.flutter.plugins.firebase.crashlytics.FlutterError;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskServiceTest {
    final List<Object> seen = new ArrayList<>();
    final a6.FirebaseAppBase app = new a6.FirebaseAppBase("app", new FirebaseOptions("key", "id", "sender", "proj"), true);

    static void run(Object target, Object argument, Object payload, int kind) {
        new DispatchTask(target, argument, payload, kind).run();
    }

    // Tasks.await refuses the main thread, so the Firebase kinds run on another one, as they do on a pool.
    static Task<Object> off(Object target, Object argument, U4.TaskResultCompleter<Object> result, int kind) throws Exception {
        Thread t = new Thread(() -> run(target, argument, result, kind));
        t.start();
        t.join();
        return result.getTask();
    }

    @Test
    public void callOutcomesReachTheCallbackOnce() {
        boolean[] canceled = {false};
        G7.ExecutorCallCallback cb = new G7.ExecutorCallCallback(new H9.ExecutorCallbackCall(() -> canceled[0]));
        H9.CallOutcomeCallback callback = new H9.CallOutcomeCallback() {
            public void onResponse(H9.ExecutorCallbackCall call, H9.CallResponse response) { seen.add(response); }
            public void onFailure(H9.ExecutorCallbackCall call, Throwable t) { seen.add(t); }
        };
        H9.CallResponse response = new H9.CallResponse();
        run(cb, callback, response, 1);
        canceled[0] = true;
        run(cb, callback, response, 1);
        IOException failure = new IOException("reset");
        run(cb, callback, failure, 2);
        assertSame(response, seen.get(0));
        assertEquals("Canceled", ((IOException) seen.get(1)).getMessage());
        assertSame(failure, seen.get(2));
    }

    @Test
    public void initializeAnswersTheAppOrFails() throws Exception {
        FlutterFirebasePluginRegistry.registerPlugin("plugins.flutter.io/firebase_crashlytics", Map.of("k", 1));
        M7.FirebaseAppInitResponse answer = (M7.FirebaseAppInitResponse) off(new M7.FirebaseCorePlugin(), app, new U4.TaskResultCompleter<>(), 4).getResult();
        assertEquals("app", answer.a);
        assertEquals("key", answer.b.a);
        assertEquals("proj", answer.b.d);
        assertTrue(answer.c);
        assertEquals(Map.of("k", 1), answer.d.get("plugins.flutter.io/firebase_crashlytics"));
        Task<Object> unnamed = off(new M7.FirebaseCorePlugin(), new a6.FirebaseAppBase(null, app.c, true), new U4.TaskResultCompleter<>(), 4);
        assertEquals("Nonnull field \"name\" is null.", unnamed.getException().getMessage());
    }

    @Test
    public void flagPicksTheRunnableAndEntriesAreHandedOn() {
        N.RunnablePathSelector n = new N.RunnablePathSelector();
        O.RunnablePathToggle o = new O.RunnablePathToggle();
        Runnable first = () -> seen.add(1), second = () -> seen.add(2);
        run(n, first, second, 5);
        n.j = true;
        run(n, first, second, 5);
        run(o, first, second, 8);
        o.f = true;
        run(o, first, second, 8);
        assertEquals(List.of(2, 1, 2, 1), seen);
        N.OrderedEntryMap sink = new N.OrderedEntryMap();
        run(new M5.MapEntryForwarder(), sink, Map.entry("a", 1), 6);
        assertEquals(Map.of("a", 1), sink);
    }

    @Test
    public void collectionFlagOnlyForTheDefaultApp() {
        FirebaseApp main = FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        U4.TaskResultCompleter<Object> result = new U4.TaskResultCompleter<>();
        run(new N7.CrashlyticsPlugin(), result, main, 7);
        assertEquals(Map.of("isCrashlyticsCollectionEnabled", true), result.getTask().getResult());
        result = new U4.TaskResultCompleter<>();
        run(new N7.CrashlyticsPlugin(), result, app, 7);
        assertEquals(Map.of(), result.getTask().getResult());
    }

    @Test
    public void remoteConfigDefaultsAreSetAndAnswered() throws Exception {
        FirebaseApp main = FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        Q6.RemoteConfigInstance rc = main.c(Q6.RemoteConfigComponent.class).a();
        Map<String, Object> in = new HashMap<>(Map.of("s", "x", "l", 5L, "i", 7, "d", 1.5, "b", true));
        in.put("n", null);
        assertNull(off(in, rc, new U4.TaskResultCompleter<>(), 10).getResult());
        assertEquals(Arrays.asList("x", "5", "7", "1.5", null),
                Arrays.asList(rc.c.get("s"), rc.c.get("l"), rc.c.get("i"), rc.c.get("d"), rc.c.get("n")));
        assertFalse(rc.c.containsKey("b"));
        Map answer = (Map) off(new O7.RemoteConfigPlugin(), main, new U4.TaskResultCompleter<>(), 9).getResult();
        assertEquals(60L, answer.get("fetchTimeout"));
        assertEquals("noFetchYet", answer.get("lastFetchStatus"));
        Map p = (Map) ((Map) answer.get("parameters")).get("i");
        assertArrayEquals("7".getBytes(), (byte[]) p.get("value"));
        assertEquals(5, ((Map) answer.get("parameters")).size());
    }

    @Test
    public void autoInitIsSetOrTheResultFails() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        for (boolean on : new boolean[] {false, true}) {
            U4.TaskResultCompleter<Object> result = new U4.TaskResultCompleter<>();
            run(new P7.MessagingPlugin(), Map.of("enabled", on), result, 11);
            assertEquals(Map.of("isAutoInitEnabled", on), result.getTask().getResult());
        }
        U4.TaskResultCompleter<Object> result = new U4.TaskResultCompleter<>();
        run(new P7.MessagingPlugin(), Map.of(), result, 11);
        assertTrue(result.getTask().getException() instanceof NullPointerException);
    }

    @Test
    public void emojiFontLoadsOnThePoolThatThenShutsDown() throws Exception {
        D4.FontLoadCallback listener = new D4.FontLoadCallback() {
            public void y(Object font) { seen.add(font); }
            public void z(Throwable t) { seen.add(Thread.currentThread()); seen.add(t.getMessage()); }
        };
        ThreadPoolExecutor pool = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        run(new D4.FontRequestInitializer(RuntimeEnvironment.getApplication()), listener, pool, 12);
        assertTrue(pool.isShutdown());
        ResolveInfo info = new ResolveInfo();
        info.providerInfo = new ProviderInfo();
        info.providerInfo.packageName = info.providerInfo.authority = "fonts";
        info.providerInfo.applicationInfo = new ApplicationInfo();
        info.providerInfo.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "fonts";
        pkg.signatures = new Signature[] {new Signature("01")};
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(pkg);
        pm.addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), info);
        pool = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        run(new D4.FontRequestInitializer(RuntimeEnvironment.getApplication()), listener, pool, 12);
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(List.of(Thread.currentThread(), "EmojiCompat font provider not available on this device."),
                seen.subList(0, 2));
        assertNotSame(Thread.currentThread(), seen.get(2));
        assertEquals("No package found for authority: fonts", seen.get(3));
    }

    @Test
    public void personalizationIsLoggedOncePerChoice() throws Exception {
        e6.MeasurementAnalyticsEventLogger logger = new e6.MeasurementAnalyticsEventLogger(new AppMeasurementSdk());
        Object[] provided = {logger};
        H6.NullableValueProvider<Object> provider = () -> provided[0];
        Q6.RemoteConfigParameterReader host = new Q6.RemoteConfigParameterReader(new O.PersonalizationLogger(provider, 0, Collections.synchronizedMap(new HashMap<>())));
        R6.RemoteConfigContainer config = new R6.RemoteConfigContainer(new JSONObject("{\"k\":\"v\"}"),
                new JSONObject("{\"k\":{\"choiceId\":\"c1\",\"personalizationId\":\"p\",\"group\":\"g\"}}"));
        run(host, "k", config, 13);
        run(host, "k", config, 13);
        run(host, "other", config, 13);
        provided[0] = null;
        run(new Q6.RemoteConfigParameterReader(new O.PersonalizationLogger(provider, 0, new HashMap<>())), "k", config, 13);
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("FA");
        assertEquals(2, events.size());
        assertTrue(events.get(0).msg, events.get(0).msg.startsWith("Logging event: origin=fp, name=personalization_assignment, params=Bundle"));
        assertTrue(events.get(0).msg, events.get(0).msg.contains("arm_value=v") && events.get(0).msg.contains("arm_index=-1"));
        assertTrue(events.get(1).msg, events.get(1).msg.contains("name=_fpc") && events.get(1).msg.contains("_fpid=c1"));
    }

    @Test
    public void requestLoadingIsSentOnItsChannel() {
        b4.StreamSpecBuilder registrar = new b4.StreamSpecBuilder(0);
        registrar.c = new cameraxbridge.InstanceManager();
        registrar.b = new G7.EngineBinaryMessenger() {
            public void send(String channel, ByteBuffer message, BinaryReply callback) {
                seen.add(channel);
                seen.add(registrar.F().decodeMessage(message));
                callback.reply(null);
            }
            public void setMessageHandler(String channel, BinaryMessageHandler handler) {}
        };
        android.webkit.WebView view = new android.webkit.WebView(RuntimeEnvironment.getApplication());
        Y7.DartWebViewClient client = new Y7.DartWebViewClient(new Y7.WebViewClientChannelApi(registrar));
        run(client, view, new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return null; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }, 19);
        assertEquals("dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", seen.get(0));
        assertEquals(List.of(client, view), ((List) seen.get(1)).subList(0, 2));
    }

    @Test
    public void transitionEndsAndCompletesItsOperation() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(container.getContext());
        container.addView(view);
        container.startViewTransition(view);
        container.removeView(view);
        PendingFragmentOperation op = new PendingFragmentOperation(new TransitionCallbackFragment());
        FragmentAnimationEffect effect = new FragmentAnimationEffect(new FragmentEffectInfo(op));
        op.b.add(effect);
        run(container, view, effect, 24);
        assertTrue(op.d);
        assertNull(view.getParent());
    }

    @Test
    public void enterCallbackIsReadFromThePickedFragment() {
        TransitionCallbackFragment[] f = new TransitionCallbackFragment[2];
        for (int i = 0; i < 2; i++) f[i] = new TransitionCallbackFragment() {
            public androidx.core.app.SharedElementCallback getEnterTransitionCallback() { seen.add(this); return null; }
        };
        run(new PendingFragmentOperation(f[0]), new PendingFragmentOperation(f[1]), new FragmentOperationTransition(true), 25);
        run(new PendingFragmentOperation(f[0]), new PendingFragmentOperation(f[1]), new FragmentOperationTransition(false), 25);
        assertEquals(List.of(f[1], f[0]), seen);
    }

    @Test
    public void messagingIntentAlwaysAnswersNull() {
        FirebaseMessagingService service = new FirebaseMessagingService() {
            public void onNewToken(String token) {
                seen.add(token);
                if (token == null) throw new IllegalStateException();
            }
        };
        U4.TaskResultCompleter<Object> result = new U4.TaskResultCompleter<>();
        Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN);
        run(service, intent.putExtra("token", "t1"), result, 26);
        assertNull(result.getTask().getResult());
        U4.TaskResultCompleter<Object> failed = new U4.TaskResultCompleter<>();
        assertThrows(IllegalStateException.class,
                () -> run(service, new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN), failed, 26));
        assertTrue(failed.getTask().isSuccessful());
    }

    @Test
    public void playerQueueIsUpdatedAndEventsHandedOn() {
        i1.PlayerImpl player = new i1.PlayerImpl(List.of("p0", "p1"));
        player.b = 1;
        j1.AnalyticsCollector analytics = new j1.AnalyticsCollector(player);
        p1.MediaPeriodId first = new p1.MediaPeriodId("p0"), second = new p1.MediaPeriodId("p1");
        run(new i1.MediaPeriodQueue(analytics), new H5.ImmutableListBuilder().a(first).a(second), second, 27);
        v.MediaPeriodQueueTracker q = analytics.d;
        assertEquals(List.of(first, second), q.c);
        assertSame(first, q.f);
        assertSame(second, q.g);
        assertSame(second, q.e);
        assertEquals(Set.of(first, second), q.h.keySet());
        analytics.f.add((window, id, data) -> seen.add(List.of(window, id, data)));
        NF data = new NF();
        run(new i1.MediaSourceEventForwarder(new D.MediaSourceList(analytics)), Pair.create(3, first), data, 28);
        assertEquals(List.of(List.of(3, first, data)), seen);
    }

    @Test
    public void nonFatalIsWrittenForTheOpenSessionOnly() {
        t6.SessionReportingCoordinator reports = new t6.SessionReportingCoordinator();
        n6.CrashlyticsController controller = new n6.CrashlyticsController(reports);
        n6.CrashlyticsCore core = new n6.CrashlyticsCore(controller);
        FlutterError error = new FlutterError("boom");
        run(core, error, Map.of("key", "v"), 99);
        assertEquals("Tried to write a non-fatal exception while no session was open.",
                ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).msg);
        controller.f = "s1";
        long before = System.currentTimeMillis() / 1000L;
        run(core, error, Map.of("key", "v"), 99);
        controller.n = new n6.CrashlyticsUncaughtExceptionHandler();
        controller.n.e.set(true);
        run(core, error, Map.of(), 99);
        assertEquals(1, reports.a.size());
        t6.SessionReportingCoordinator.Event event = reports.a.get(0);
        assertSame(error, event.error);
        assertEquals("s1", event.metadata.a);
        assertTrue(event.metadata.b >= before && event.metadata.b <= System.currentTimeMillis() / 1000L);
        assertEquals(Map.of("key", "v"), event.metadata.c);
    }
}

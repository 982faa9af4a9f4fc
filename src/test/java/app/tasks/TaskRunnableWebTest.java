/*
 * Drives the TaskRunnable kinds that reach web views, ad views, resource callbacks, launch
 * requests, thread pools, Markwon drawables and a signal cache, plus its three-argument timing
 * constructor. view builds a ScriptWebView that records every script and URL in got instead of
 * executing them, and can be told to make evaluateJavascript throw.
 * JavascriptSupport.evaluateSupported is static, so tests that depend on its probe reset it to
 * null first.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.webkit.ValueCallback;

import ads.AdLoadRequest;
import ads.AdViewHost;
import adevents.AdEventRelay;
import adsinit.SdkInitializer;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.google.android.gms.internal.ads.*;
import engine.*;
import execution.ExecutorUtil;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.AsyncDrawableLoader;
import io.noties.markwon.image.TextViewDrawableCallback;
import java.util.*;
import java.util.concurrent.FutureTask;
import launch.LaunchRequest;
import launch.LaunchRunnable;
import metrics.Timings;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import overlay.OverlayHost;
import requests.ResourceRequest;
import signals.*;
import threadpool.PoolThread;
import web.JavascriptSupport;
import web.ScriptWebView;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableWebTest {
    final Application ctx = RuntimeEnvironment.getApplication();
    final List<Object> got = new ArrayList<>();

    /**
     * Runs synchronously on the test's main thread, with the last flag false.
     */
    static void run(int kind, Object first, Object second) {
        new TaskRunnable(kind, first, second, false).run();
    }

    ScriptWebView view(boolean evaluateFails) {
        return new ScriptWebView(ctx) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                got.add(script);
                // The script is recorded before the throw, so a failed probe still appears in got.
                if (evaluateFails) throw new IllegalStateException();
            }

            @Override
            public void loadUrl(String url) {
                got.add(url);
            }
        };
    }

    @Test
    public void scriptRunsThroughProbedEvaluateElseUrl() {
        // Clearing the cached result forces a fresh probe, whose script "(function(){})()" is
        // evaluated before the first real one.
        JavascriptSupport.evaluateSupported = null;
        run(3, "a()", view(false));
        // The probe result is kept, so the second run evaluates b() without probing again.
        run(3, "b()", view(false));
        assertEquals(Arrays.asList("(function(){})()", "a()", "b()"), got);
        got.clear();
        JavascriptSupport.evaluateSupported = null;
        // The probe throws here, so the script goes through loadUrl with a javascript: prefix
        // instead.
        run(3, "c()", view(true));
        assertEquals(Arrays.asList("(function(){})()", "javascript:c()"), got);
    }

    @Test
    public void adEventAndDefaultScriptReachWebView() {
        HashMap<String, String> event = new HashMap<>();
        event.put("type", "click");
        // Kind 12 turns the event map into JSON and wraps it as receiveEvent("onAdEvent", ...) for
        // the web view.
        run(12, new AdEventRelay(new JsHost(view(false))), event);
        // Kind 99 ends with the script x() evaluated unchanged.
        run(99, "x()", new w7_2(new JsHost(view(false))));
        assertEquals(Arrays.asList("receiveEvent(\"onAdEvent\",{\"type\":\"click\"});", "x()"), got);
    }

    @Test
    public void adLoadFailureIsReported() {
        AdViewHost adView = new AdViewHost(ctx);
        Bundle request = new Bundle();
        List<String> reported = Gb.a(ctx).reported;
        int before = reported.size();
        run(15, new AdLoadRequest(request), adView);
        // Only the entries added by this run are compared; without an ad unit id, the load reports
        // "BaseAdView.loadAd" once.
        assertEquals(List.of("BaseAdView.loadAd"), reported.subList(before, reported.size()));
        adView.delegate.adUnitId = "unit";
        run(15, new AdLoadRequest(request), adView);
        // Once an ad unit id is set, the same Bundle instance reaches the delegate.
        assertSame(request, adView.delegate.lastRequest);
    }

    @Test
    public void elapsedTimeAndInitializer() {
        Ek ping = new Ek();
        // Robolectric's clock does not advance on its own, so a start 250 ms in the past gives
        // exactly "250" under cld_r.
        new TaskRunnable(new Timings(), ping, SystemClock.elapsedRealtime() - 250).run();
        assertEquals("250", ping.a.get("cld_r"));
        SdkInitializer initializer = new SdkInitializer();
        // Kind 21 hands the application context to the initializer.
        run(21, ctx, initializer);
        assertSame(ctx, initializer.context);
    }

    @Test
    public void readyResourceReachesRegisteredRequest() {
        ResourceRequest registered = new ResourceRequest(String.class), gone = new ResourceRequest(String.class);
        ResourceJob job = new ResourceJob("img", 2);
        job.callbacks.entries.add(new CallbackEntry(registered, ExecutorUtil.direct));
        // Only a request registered in the job's callbacks receives the resource, "img" with data
        // source 5; the unregistered one gets nothing, and pendingCallbacks ends at 0 after both
        // runs.
        run(22, job, registered);
        run(22, job, gone);
        assertEquals("img", registered.resource);
        assertEquals(5, registered.dataSource);
        assertNull(gone.resource);
        assertEquals(0, job.pendingCallbacks);
        ResourceRequest wrongType = new ResourceRequest(Integer.class);
        ResourceJob failing = new ResourceJob("img", 1);
        failing.callbacks.entries.add(new CallbackEntry(wrongType, ExecutorUtil.direct));
        // A request that expects Integer cannot take the String resource, and the resulting
        // IllegalStateException comes out wrapped in CallbackException.
        CallbackException e = assertThrows(CallbackException.class, () -> run(22, failing, wrongType));
        assertTrue(e.getCause() instanceof IllegalStateException);
    }

    @Test
    public void overlayWindowTakesBitmapBackground() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BitmapDrawable background = new BitmapDrawable(ctx.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Kind 23 sets the bitmap drawable as the activity window's background through the overlay
        // host.
        run(23, background, new ed(new OverlayHost(activity)));
        assertSame(background, shadowOf(activity.getWindow()).getBackgroundDrawable());
    }

    @Test
    public void linkOpensInlineOrOnExecutor() {
        // Without a package, the link is started at once as a view of its URL.
        run(24, new ld(got::add), new LaunchRequest(ctx, "https://example.com/a", null));
        assertEquals("https://example.com/a", shadowOf(ctx).getNextStartedActivity().getDataString());
        // With the app's own package nothing starts yet; a LaunchRunnable goes to the executor,
        // here got::add, and running it starts an activity limited to that package.
        run(24, new ld(got::add), new LaunchRequest(ctx, "https://example.com/b", ctx.getPackageName()));
        assertNull(shadowOf(ctx).getNextStartedActivity());
        ((LaunchRunnable) got.get(0)).run();
        assertEquals(ctx.getPackageName(), shadowOf(ctx).getNextStartedActivity().getPackage());
    }

    @Test
    public void poolThreadRunsTaskAndLogsFailure() throws Exception {
        PoolThread pool = new PoolThread("source", true, GlideExecutor.UncaughtThrowableStrategy.LOG);
        // Threads from the source pool run with a non-lax StrictMode thread policy, which is
        // checked from inside the task.
        Thread thread = pool.newThread(() -> got.add(StrictMode.getThreadPolicy().toString()));
        thread.start();
        thread.join();
        assertNotEquals(StrictMode.ThreadPolicy.LAX.toString(), got.get(0));
        // Kind 25 runs a failing task on a disk pool thread; with the LOG strategy, the exception
        // is logged once under GlideExecutor instead of escaping.
        run(25, new PoolThread("disk", false, GlideExecutor.UncaughtThrowableStrategy.LOG), (Runnable) () -> { throw new RuntimeException(); });
        assertEquals(1, ShadowLog.getLogsForTag("GlideExecutor").size());
    }

    @Test
    public void loadedDrawableReachesPendingAttachedTarget() {
        AsyncDrawableLoader loader = new AsyncDrawableLoader();
        AsyncDrawable attached = new AsyncDrawable(), detached = new AsyncDrawable();
        TextViewDrawableCallback callback = new TextViewDrawableCallback(new View(ctx));
        attached.setCallback(callback);
        ColorDrawable first = new ColorDrawable(1), second = new ColorDrawable(2);
        // Both targets start with an entry in loader.f.
        loader.f.put(attached, new FutureTask<>(() -> null));
        loader.f.put(detached, new FutureTask<>(() -> null));
        run(26, new DrawableLoadTask(loader, attached), first);
        // A second load for attached is ignored once its entry is gone, so attached keeps first.
        run(26, new DrawableLoadTask(loader, attached), second);
        // detached has no callback, so its drawable is not set, though its entry is still removed.
        run(26, new DrawableLoadTask(loader, detached), first);
        assertSame(first, attached.getResult());
        assertNull(detached.getResult());
        assertTrue(loader.f.isEmpty());
        // A Drawable keeps its callback only through a weak reference, so this keeps callback
        // reachable until the assertions are done.
        java.lang.ref.Reference.reachabilityFence(callback);
    }

    @Test
    public void drawableIsInvalidated() {
        View textView = new View(ctx);
        // Kind 27 invalidates the view the callback was built with.
        run(27, new TextViewDrawableCallback(textView), new ColorDrawable(1));
        assertTrue(shadowOf(textView).wasInvalidated());
    }

    @Test
    public void signalResultIsWrittenUnderKey() throws Exception {
        SignalCache cache = new SignalCache(new CacheStore(ctx, "signals"), true);
        SignalResult result = new SignalResult(new JSONObject().put("a", 1), Collections.singletonMap("s", "v"), "resp body");
        // Only this write is stored: the empty key, the empty result and the cache built with
        // false are all skipped.
        run(28, result, new CacheWriteRequest(cache, "k1"));
        run(28, result, new CacheWriteRequest(cache, ""));
        run(28, new SignalResult(new JSONObject(), new HashMap<>(), ""), new CacheWriteRequest(cache, "k2"));
        run(28, result, new CacheWriteRequest(new SignalCache(new CacheStore(ctx, "signals"), false), "k3"));
        Map<String, ?> stored = ctx.getSharedPreferences("signals", Context.MODE_PRIVATE).getAll();
        assertEquals(Collections.singleton("k1"), stored.keySet());
        JSONObject entry = new JSONObject((String) stored.get("k1"));
        assertEquals(1, entry.getJSONObject("sr").getJSONObject("params").getInt("a"));
        assertEquals("{\"s\":\"v\"}", entry.getJSONObject("sr").getString("signal_dictionary"));
        // The response body is URL-encoded, so "resp body" becomes "resp%20body", and is then
        // stored as URL-safe Base64.
        assertEquals("resp%20body", new String(Base64.decode(entry.getString("rs"), Base64.URL_SAFE)));
        assertTrue(entry.getLong("ts_ms") > 0);
    }
}

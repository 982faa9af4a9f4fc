package app.runner;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;

import com.google.android.gms.internal.ads.NF;
import com.google.android.gms.internal.measurement.R1_2;
import com.google.firebase.messaging.FirebaseMessaging;

import E.D0_2;
import E.E0_2;
import E.O0_2;
import E.p0_2;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import io.flutter.plugins.firebase.crashlytics.FlutterError;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/** Runnable that runs one of several small tasks, chosen by {@code kind}. */
public final class DispatchTask implements Runnable {

  public final int kind;
  public final Object target;
  public final Object argument;
  public final Object payload;

  public DispatchTask(
      a0.l_2 sink,
      int unused,
      String message,
      Throwable cause) {
    kind = 20;
    target = sink;
    argument = message;
    payload = cause;
  }

  @Override
  public final void run() {
    // Each case reads target, argument and payload as the types that case expects, so a task must
    // be built with the kind that matches what it holds, or a ClassCastException follows.
    switch (kind) {
      case 0:
      {
        androidx.lifecycle.LiveData liveData = (androidx.lifecycle.MutableLiveData)((R1_2) target).b;
        ExecutorObserver previous = (ExecutorObserver) argument;
        // The previous observer is removed before the new one is added, so only one of them is
        // ever registered with the live data; a null previous means none was registered yet.
        if (previous != null) liveData.removeObserver(previous);
        liveData.observeForever((ExecutorObserver) payload);
        return;
      }
      case 1:
      {
        H9.l_2 call = (H9.l_2)((G7.m_2) target).c;
        // A call canceled before this runs reports failure with a "Canceled" IOException, never a
        // response, so a caller sees exactly one of the two callbacks.
        if (call.b.y()) {
          ((H9.f_2) argument).onFailure(call, new IOException("Canceled"));
        } else {
          ((H9.f_2) argument).onResponse(call, (H9.N_2) payload);
        }
        return;
      }
      case 2:
      {
        H9.l_2 call = (H9.l_2)((G7.m_2) target).c;
        ((H9.f_2) argument).onFailure(call, (Throwable) payload);
        return;
      }
      case 3:
      {
        I.b_2 providerFuture = (I.b_2) argument;
        K7.n_2 completer = (K7.n_2) payload;
        P2.h_2 holder = (P2.h_2) target;
        K7.U_2 proxy = (K7.U_2) holder.c;
        try {
          S.e_2 provider = (S.e_2) providerFuture.get();
          G7.f_2 channel = (G7.f_2) holder.b;
          // The create message goes to the Dart side only when the proxy doesn't already know this
          // provider, so one provider is never announced twice.
          if (!proxy.d(provider)) {
            A1.b_2 cb = new A1.b_2(25);
            Long key = proxy.b(provider);
            new com.google.firebase.messaging.t_2(
                channel,
                "dev.flutter.pigeon.ProcessCameraProviderFlutterApi.create",
                new G7.t_2(),
                null,
                1)
                .H(new ArrayList<>(Collections.singletonList(key)), new K7.H_2(cb, 5));
          }
          // The completer gets the proxy's value for the provider whether or not it was new; any
          // exception from the future or the proxy fails the completer instead.
          completer.c(proxy.e(provider));
        } catch (Exception e) {
          completer.b(e);
        }
        return;
      }
      case 4:
      {
        a6.f_2 app = (a6.f_2) argument;
        U4.j result = (U4.j) payload;
        HashMap defaultCrashlytics = M7.c_2.c;
        ((M7.c_2) target).getClass();
        try {
          app.a();
          String appName = app.b;
          app.a();
          M7.i_2 options = M7.c_2.d(app.c);
          Boolean enabled = app.k();
          Map pluginConstants =
              (Map) D4.a_2.d(
                  FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(app));
          M7.j b = new M7.j();
          // A null name or null plugin constants is turned into an exception, which the catch
          // below passes to the result rather than letting it escape run().
          if (appName == null)
            throw new IllegalStateException("Nonnull field \"name\" is null.");
          b.a = appName;
          b.b = options;
          b.c = enabled;
          if (pluginConstants == null)
            throw new IllegalStateException("Nonnull field \"pluginConstants\" is null.");
          b.d = pluginConstants;
          result.b(b);
        } catch (Exception e) {
          result.a(e);
        }
        return;
      }
      case 5:
      {
        N.f_2 dispatch = (N.f_2) target;
        if (dispatch.j) {
          ((Runnable) argument).run();
          return;
        }
        ((Runnable) payload).run();
        return;
      }
      case 6:
        ((M5.s_2) target).M((N.n_2) argument, (Map.Entry) payload);
        return;
      case 7:
      {
        U4.j result = (U4.j) argument;
        a6.f_2 app = (a6.f_2) payload;
        N7.e_2 plugin = (N7.e_2) target;
        plugin.getClass();
        try {
          AbstractMap response = new I7.a_2(0);
          app.a();
          // Only the default app gets the collection flag; for any other app the result is an
          // empty map, not an error.
          if (app.b.equals("[DEFAULT]")) {
            response.put(
                "isCrashlyticsCollectionEnabled",
                N7.e_2.a(plugin, a6.f_2.e()));
          }
          result.b(response);
        } catch (Exception e) {
          result.a(e);
        }
        return;
      }
      case 8:
      {
        O.e_2 dispatch = (O.e_2) target;
        if (dispatch.f) {
          ((Runnable) argument).run();
          return;
        }
        ((Runnable) payload).run();
        return;
      }
      case 9:
      {
        a6.f_2 app = (a6.f_2) argument;
        U4.j result = (U4.j) payload;
        O7.b_2 plugin = (O7.b_2) target;
        plugin.getClass();
        try {
          Q6.h_2 rc =
              ((Q6.p_2) app.c(Q6.p_2.class)).a();
          HashMap response =
              new HashMap(O7.b_2.b(rc));
          response.put("parameters", O7.b_2.d(rc.b()));
          result.b(response);
        } catch (Exception e) {
          result.a(e);
        }
        return;
      }
      case 10:
      {
        Map input = (Map) target;
        Q6.h_2 rc = (Q6.h_2) argument;
        U4.j result = (U4.j) payload;
        try {
          Q6.c_2 builder = new Q6.c_2();
          builder.a = new HashMap<>();
          // Strings are kept, Long, Integer and Double values become their decimal text (Integer 7
          // becomes "7", Double 1.5 becomes "1.5"), null stays null, and any other type is dropped
          // without error.
          for (Map.Entry e : (Set<Map.Entry>) input.entrySet()) {
            Object v = e.getValue();
            if (v instanceof String) {
              builder.a.put((String) e.getKey(), (String) v);
            } else if (v instanceof Long) {
              builder.a.put((String) e.getKey(), Long.toString((Long) v));
            } else if (v instanceof Integer) {
              builder.a.put((String) e.getKey(), Long.toString(((Integer) v).longValue()));
            } else if (v instanceof Double) {
              builder.a.put((String) e.getKey(), Double.toString((Double) v));
            } else if (v == null) {
              builder.a.put((String) e.getKey(), null);
            }
          }
          Q6.d_2 defaults = new Q6.d_2(builder);
          rc.getClass();
          Q6.e_2 task =
              new Q6.e_2(rc, 1, defaults);
          // The result is sent only after the defaults task has finished, so an error from it
          // reaches the result through the catch.
          D4.a_2.d(D4.a_2.i(rc.b, task));
          result.b(null);
        } catch (Exception e) {
          result.a(e);
        }
        return;
      }
      case 11:
      {
        Map args = (Map) argument;
        U4.j result = (U4.j) payload;
        P7.e_2 plugin = (P7.e_2) target;
        plugin.getClass();
        try {
          FirebaseMessaging messaging =
              FirebaseMessaging.c();
          Object enabled = args.get("enabled");
          // A missing "enabled" key throws here and is reported through the result, before the
          // messaging flag is touched.
          Objects.requireNonNull(enabled);
          messaging.i((Boolean) enabled);
          AbstractMap response = new I7.a_2(0);
          response.put("isAutoInitEnabled", messaging.e.b());
          result.b(response);
        } catch (Exception e) {
          result.a(e);
        }
        return;
      }
      case 12:
      {
        D4.b_2 fontRequestInitializer = (D4.b_2) target;
        D4.a_2 listener = (D4.a_2) argument;
        ThreadPoolExecutor executorService = (ThreadPoolExecutor) payload;
        fontRequestInitializer.getClass();
        // Any Throwable, including the no-provider case, goes to the listener and shuts the
        // executor down, so the pool does not stay alive after a failed load.
        try {
          R0.p_2 init = C.d_2.m(fontRequestInitializer.a);
          if (init == null) {
            throw new RuntimeException(
                "EmojiCompat font provider not available on this device.");
          }
          R0.o_2 impl = (R0.o_2) init.a;
          // The executor is set under the same lock the implementation uses for it.
          synchronized (impl.d) {
            impl.f = executorService;
          }
          init.a.a(new R0.k(listener, executorService));
        } catch (Throwable e) {
          listener.z(e);
          executorService.shutdown();
        }
        return;
      }
      case 13:
      {
        Q6.m_2 host = (Q6.m_2) target;
        String key = (String) argument;
        R6.f_2 config = (R6.f_2) payload;
        O.g_2 emitter = host.a;
        e6.b_2 logger = (e6.b_2) ((H6.b_2) emitter.b).get();
        // Each check below returns early with nothing logged: no logger, no experiments, no
        // values, no entry for this key, or an empty choice id.
        if (logger == null) return;
        JSONObject experiments = config.e;
        if (experiments.length() < 1) return;
        JSONObject values = config.b;
        if (values.length() < 1) return;
        JSONObject experiment = experiments.optJSONObject(key);
        if (experiment == null) return;
        String choice = experiment.optString("choiceId");
        if (choice.isEmpty()) return;
        Map seen;
        seen = (Map) emitter.c;
        // Checking and storing the choice under the map's lock means a key logs again only when
        // its choice changes; running twice with the same choice logs once.
        synchronized (seen) {
          if (choice.equals(((Map) emitter.c).get(key))) return;
          ((Map) emitter.c).put(key, choice);
        }
        Bundle bundle = new Bundle();
        bundle.putString("arm_key", key);
        bundle.putString("arm_value", values.optString(key));
        bundle.putString("personalization_id", experiment.optString("personalizationId"));
        // An experiment with no armIndex is logged with -1.
        bundle.putInt("arm_index", experiment.optInt("armIndex", -1));
        bundle.putString("group", experiment.optString("group"));
        e6.c_2 abt = (e6.c_2) logger;
        abt.a("fp", "personalization_assignment", bundle);
        Bundle experiments1 = new Bundle();
        experiments1.putString("_fpid", choice);
        abt.a("fp", "_fpc", experiments1);
        return;
      }
      case 14:
      {
        T.G_2 recorder = (T.G_2) target;
        C.B0_2 toRelease = recorder.x;
        // The previous request is released only if it was set and not yet serviced, before the new
        // request and settings replace it.
        if (toRelease != null && !toRelease.a()) {
          recorder.x.d();
        }
        recorder.h(recorder.x = (C.B0_2) argument, recorder.y = (O0_2) payload, true);
        return;
      }
      case 15:
      {
        T.E_2 outputNode = (T.E_2) target;
        outputNode.getClass();
        C.B0_2 surfaceRequest = (C.B0_2) argument;
        T.G_2 recorder = outputNode.g;
        boolean needsReConfigure = false;
        // A request that is already serviced never reconfigures and goes to the ignore log below.
        if (!surfaceRequest.a()) {
          N.h_2 videoEncoderSession = recorder.Z;
          int i = v.w_2.l(videoEncoderSession.c);
          // States 0, 2 and 4 always reconfigure; 1 and 3 reconfigure only for a different
          // request; any other state throws.
          if (i == 0 || i == 2 || i == 4) {
            needsReConfigure = true;
          } else if (i == 1 || i == 3) {
            // Reconfigure unless the session already holds this request.
            needsReConfigure = ((C.B0_2) videoEncoderSession.h) != surfaceRequest;
          } else {
            String msg = "State " + K7.T_2.x(videoEncoderSession.c) + " is not handled";
            throw new IllegalStateException(msg);
          }
        }

        if (needsReConfigure) {
          T.u_2 surfaceOutput = recorder.f;
          Executor executor = recorder.d;
          H.k sequentialExecutor = recorder.e;
          N.h_2 videoEncoderSession1 =
              new N.h_2(surfaceOutput, sequentialExecutor, executor);
          T.e_2 surfaceProcessorNode =
              (T.e_2) T.G_2.l(recorder.C);
          V.a_2 observableConfig = recorder.t;
          K5.d_2 future;
          // A fresh session that isn't in state 0 gets a failed future; otherwise it moves to
          // state 2 and keeps the request before the encoder futures are created.
          if (v.w_2.l(videoEncoderSession1.c) != 0) {
            future =
                new I.n_2(
                    new IllegalStateException(
                        "configure() shouldn't be called in "
                            .concat(K7.T_2.x(videoEncoderSession1.c))),
                    1);
          } else {
            videoEncoderSession1.c = 2;
            videoEncoderSession1.h = surfaceRequest;
            n9.l_2.h(
                "VideoEncoderSession", "Create VideoEncoderSession: " + videoEncoderSession1);
            videoEncoderSession1.k =
                F4.h_2.j(
                    new T.T_2(
                        videoEncoderSession1,
                        0));
            videoEncoderSession1.m =
                F4.h_2.j(
                    new T.T_2(
                        videoEncoderSession1,
                        1));
            O0_2 newSettings = (O0_2) payload;
            g0.k requestEncoderFuture =
                F4.h_2.j(
                    new R6.g_2(
                        videoEncoderSession1,
                        surfaceRequest,
                        newSettings,
                        observableConfig,
                        surfaceProcessorNode));
            I.l_2.a(
                requestEncoderFuture,
                new C.S_2(videoEncoderSession1, 22),
                (H.k) videoEncoderSession1.e);
            future = I.l_2.f(requestEncoderFuture);
          }
          // The recorder switches to the new session right away, before its future finishes; the
          // follow-up callback runs on the sequential executor.
          recorder.Z = videoEncoderSession1;
          I.l_2.a(
              future,
              new O.g_2(
                  outputNode, 20, videoEncoderSession1),
              sequentialExecutor);
          return;
        }
        n9.l_2.B(
            "Recorder",
            "Ignore the SurfaceRequest "
                + surfaceRequest
                + " isServiced: "
                + surfaceRequest.a()
                + " VideoEncoderSession: "
                + recorder.Z
                + " has been configured with a persistent in-progress recording.");
        return;
      }
      case 16:
      {
        // Cancellation must run on the main thread; the flag is set before the surface is taken
        // out of both collections.
        q6.u0_2.n(
            "Surface update cancellation should only occur on main thread.",
            n9.d_2.o0());
        ((AtomicBoolean) target).set(true);
        T.N_2 surface = (T.N_2) payload;
        D0_2 batcher = (E0_2) argument;
        ((ArrayList) batcher.b.f).remove(surface);
        batcher.e.remove(surface);
        return;
      }
      case 17:
      {
        W.c_2 source = (W.c_2) target;
        int i = v.w_2.l(source.g);
        // The callback can only be set in state 0; states 1 and 2 mean the source has started and
        // fail hard, and any other state leaves the old callback as it is.
        if (i == 0) {
          source.j = (H.k) argument;
          source.k = (O.g_2) payload;
        } else if (i == 1 || i == 2) {
          throw new AssertionError(
              "The audio recording callback must be registered before the audio source is"
                  + " started.");
        }
        return;
      }
      case 18:
      {
        W.h_2 stream = ((W.m_2) target).g;
        T.z_2 callback = (T.z_2) argument;
        H.k executor = (H.k) payload;
        // Setting a callback while the stream is started fails the check.
        q6.u0_2.n(
            "AudioStream can not be started when setCallback.", !stream.d.get());
        stream.a();
        stream.h = callback;
        stream.i = executor;
        // The platform callback is registered only on API 29 (Q) and up; an old registration is
        // removed first so just one is ever active.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          W.g_2 oldCallback = stream.k;
          if (oldCallback != null) {
            X.a_2.d(stream.a, oldCallback);
          }
          if (stream.k == null) {
            stream.k = new W.g_2(
                stream);
          }
          X.a_2.c(
              stream.a, executor, stream.k);
        }
        return;
      }
      case 19:
      {
        S8.g_2 callback = new S8.g_2(4);
        Y7.Q_2 instance = (Y7.Q_2) target;
        Y7.o_2 api = instance.a;
        WebView webViewArg = (WebView) argument;
        WebResourceRequest requestArg = (WebResourceRequest) payload;
        api.getClass();
        M8.g_2.f(instance, "pigeon_instanceArg");
        M8.g_2.f(webViewArg, "webViewArg");
        M8.g_2.f(requestArg, "requestArg");
        b4.n_2 binding = api.a;
        binding.getClass();
        G7.l_2 codecArg = binding.F();
        com.google.firebase.messaging.t_2 channel =
            new com.google.firebase.messaging.t_2(
                (G7.f_2) binding.b,
                "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading",
                codecArg,
                null,
                1);
        channel.H(
            B8.j.R(instance, webViewArg, requestArg),
            new Y7.E_2(
                0,
                callback));
        return;
      }
      case 20:
        {
          String message = (String) argument;
          Throwable cause = (Throwable) payload;
          a0.g_2 exception =
              new a0.g_2(message, cause);
          ((a0.l_2) target).e(exception);
        return;
      }

      case 21:
      {
        a0.x_2 core = (a0.x_2) target;
        ArrayList encodedPackets = (ArrayList) argument;
        Runnable callback = (Runnable) payload;
        // Unless the state is 8, the codec is stopped when the input isn't a w_2, when A is set,
        // or when the media-server quirk applies; otherwise it is flushed and z marks that flush.
        if (core.D != 8) {
          if (!encodedPackets.isEmpty())
            n9.l_2.h(core.a_5, "encoded data and input buffers are returned");
          if (!(core.f instanceof a0.w_2)
              || core.A
              || Y.a_2.a_5.g(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class)
                  != null) {
            core.e.stop();
          } else {
            core.e.flush();
            core.z = true;
          }
        }

       callback.run();
        // The state is read after the callback, so the callback's effects decide which branch
        // runs.
        int state = core.D;
        if (state == 7)
        {
          core.f();
        }
        else {
          // h() is skipped when the codec was only flushed above.
          if (!core.z)
          {
            core.h();
          }
          core.i(1);
          if (state == 5)
          {
            core.k();
          }
          else if (state == 6)
          {
            // State 6 does everything state 5 does and then also calls e().
            core.k();
            core.e();
          }
        }
        return;
      }

      case 22:
      {
        a0.t_2 core = (a0.t_2) target;
        Map map = core.a;
        p0_2 listener =
             (p0_2) argument;
        listener.getClass();
        Executor executor = (Executor) payload;
        executor.getClass();
        // A new listener is stored and then immediately sent the current state on its own
        // executor.
        map.put(listener, executor);
        V.b_2 state = core.b;
        executor.execute(new T.M_2(listener, 13, state));
        return;
      }

      case 23:
      {
        Executor executor = (Executor) argument;
        a0.l_2 listener =
             (a0.l_2) payload;
        a0.v_2 inner = (a0.v_2) target;
        a0.x_2 core = inner.k;
        // Nothing is posted once the state is 8.
        if (core.D == 8) return;
        try {
          Objects.requireNonNull(listener);
          // An executor that rejects the task only causes a log line; the exception doesn't reach
          // the caller.
          executor.execute(new a0.u_2(listener, 0));
        } catch (RejectedExecutionException e) {
          n9.l_2.l(core.a_5, "Unable to post to the supplied executor.", e);
        }
        return;
      }

      case 24:
      {
        ViewGroup container = (ViewGroup) target;
        M8.g_2.f(container, "$container");
        androidx.fragment.app.e_2 transition = (androidx.fragment.app.e_2) payload;
        M8.g_2.f(transition, "this$0");
        container.endViewTransition((View) argument);
        transition.c.a.c(transition);
        return;
      }

      case 25:
      {
        androidx.fragment.app.p_2 manager = (androidx.fragment.app.p_2) payload;
        M8.g_2.f(manager, "this$0");
        androidx.fragment.app.J_2 firstOut =
            ((androidx.fragment.app.I0_2) target).c;
        androidx.fragment.app.J_2 lastIn =
             ((androidx.fragment.app.I0_2) argument).c;
        androidx.fragment.app.FragmentTransitionImpl transitionImpl = androidx.fragment.app.w0_2.a;
        M8.g_2.f(firstOut, "inFragment");
        M8.g_2.f(lastIn, "outFragment");
        Object sharedElementTransition =
            manager.o ? lastIn.getEnterTransitionCallback() : firstOut.getEnterTransitionCallback();
        return;
      }

      case 26:
      {
        Intent intent = (Intent) argument;
        U4.j result = (U4.j) payload;
        com.google.firebase.messaging.f_2 plugin =
             (com.google.firebase.messaging.f_2) target;
        plugin.getClass();
        try {
          // The result always completes with null, even when handling the intent throws; the
          // exception still leaves run() after that.
          plugin.handleIntent(intent);
        } finally {
          result.b(null);
        }
        return;
      }
      case 27:
      {
        i1.J_2 updateParserFactory = (i1.J_2) target;
        updateParserFactory.getClass();
        H5.E_2 data = (H5.E_2) argument;
        H5.a0_2 trackInfos = data.n();
        j1.e_2 rendererCapabilities = updateParserFactory.c;
        b1.O_2 trackType = rendererCapabilities.g;
        trackType.getClass();
        v.n0_2 update = rendererCapabilities.d;
        update.getClass();
        update.c = H5.H_2.q(trackInfos);
        // The first track and the payload track are stored only when the list isn't empty; e is
        // built once and reused after that.
        if (!trackInfos.isEmpty()) {
          update.f = (p1.x_2) trackInfos.get(0);
          p1.x_2 trackInfo = (p1.x_2) payload;
          trackInfo.getClass();
          update.g = trackInfo;
        }
        if (((p1.x_2) update.e) == null) {
          update.e =
              v.n0_2.j(
                  trackType,
                  (H5.H_2) update.c,
                  (p1.x_2) update.f,
                  (b1.Q_2) update.b);
        }
        update.A(((i1.x_2) trackType).M());
        return;
      }

      case 28:
      {
        i1.E_2 manager = (i1.E_2) target;
        j1.e_2 rendererCapabilities = (j1.e_2) ((D.n_2) manager.c).i;
        Pair metadata = (Pair) argument;
        rendererCapabilities.c(
            (Integer) metadata.first, (p1.x_2) metadata.second, (NF) payload);
        return;
      }
      default:
      {
        n6.m_2 controller = ((n6.r_2) target).h;
        Thread thread = Thread.currentThread();
        controller.getClass();
        long timestampMillis = System.currentTimeMillis();
        n6.t_2 crashHandler = controller.n;
        // Skip while a crash is being handled.
        if (crashHandler == null || !crashHandler.e.get()) {
          // The report uses whole seconds: 1700000000999 ms becomes 1700000000.
          long timestampSeconds = timestampMillis / 1000L;
          String sessionId = controller.e();
          if (sessionId == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Tried to write a non-fatal exception while no session was open.",
                null);
          } else {
            Map additionalKeys = (Map) payload;
            p6.c_2 metadata = new p6.c_2(sessionId, timestampSeconds, additionalKeys);
            t6.c_2 reportingCoordinator = controller.m;
            reportingCoordinator.getClass();
            String logMessage = "Persisting non-fatal event for session ".concat(sessionId);
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
              Log.v("FirebaseCrashlytics", logMessage, null);
            }
            reportingCoordinator.j((FlutterError) argument, thread, "error", metadata, false);
          }
        }
        return;
      }
    }
  }

  public DispatchTask(Object target, Object argument, Object payload, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
    this.payload = payload;
  }
}

/*
 * Runs one of thirty small jobs, chosen by the kind value fixed at construction. Each job reads
 * its inputs from the three untyped slots target, argument and payload and casts them to the types
 * it expects, so a kind paired with slot values of other types fails with ClassCastException. The
 * jobs cover LiveData observer swaps, call-outcome delivery, Flutter pigeon messages for camera
 * and WebView, replies for Firebase core, Crashlytics, Remote Config and Messaging, emoji font
 * loading, video and audio recording setup, encoder shutdown, fragment transition cleanup,
 * media-period tracking and non-fatal crash logging. Most reply jobs catch any exception and pass
 * it to the completer's failure path instead of throwing on the running thread.
 */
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

import E.BaseSessionSurfaceBuilder;
import E.SessionSurfaceBuilder;
import E.Timebase;
import E.ObservableStateListener;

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

  /**
   * Selects the branch in run; any value outside 0 to 28 falls to the default branch, which logs a
   * non-fatal Crashlytics error.
   */
  public final int kind;
  /**
   * The three slots below carry each job's inputs; what each one holds depends entirely on kind.
   */
  public final Object target;
  public final Object argument;
  public final Object payload;

  /**
   * Builds a kind-20 task that wraps message and cause into an encode exception for sink when run;
   * the int parameter is not stored.
   */
  public DispatchTask(
      a0.EncoderEventListener sink,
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
    switch (kind) {
      // Removes the previous observer, if any, before adding the new one, so the old one stops
      // receiving changes; with a null previous only the add happens. LiveData requires both calls
      // on the main thread.
      case 0:
      {
        androidx.lifecycle.LiveData liveData = (androidx.lifecycle.MutableLiveData)((R1_2) target).b;
        ExecutorObserver previous = (ExecutorObserver) argument;
        if (previous != null) liveData.removeObserver(previous);
        liveData.observeForever((ExecutorObserver) payload);
        return;
      }
      case 1:
      {
        H9.ExecutorCallbackCall call = ((G7.ExecutorCallCallback) target).c;
        // When call.b.y() is true the callback receives a "Canceled" IOException, and the response
        // in payload is never delivered.
        if (call.b.y()) {
          ((H9.CallOutcomeCallback) argument).onFailure(call, new IOException("Canceled"));
        } else {
          ((H9.CallOutcomeCallback) argument).onResponse(call, (H9.CallResponse) payload);
        }
        return;
      }
      case 2:
      {
        // Delivers the Throwable from payload as a failure for the same call that kind 1 uses.
        H9.ExecutorCallbackCall call = ((G7.ExecutorCallCallback) target).c;
        ((H9.CallOutcomeCallback) argument).onFailure(call, (Throwable) payload);
        return;
      }
      case 3:
      {
        I.ListenableValueFuture providerFuture = (I.ListenableValueFuture) argument;
        K7.ReplyCompleter completer = (K7.ReplyCompleter) payload;
        P2.MessengerRegistryHost holder = (P2.MessengerRegistryHost) target;
        K7.ShortNamedInstanceManager proxy = (K7.ShortNamedInstanceManager) holder.c;
        // Any exception, including one thrown while reading the future, reaches completer.b
        // instead of the success path.
        try {
          S.ProcessCameraProviderImpl provider = (S.ProcessCameraProviderImpl) providerFuture.get();
          G7.EngineBinaryMessenger channel = (G7.EngineBinaryMessenger) holder.b;
          // The create message, carrying a single-element list with the Long key from proxy.b, is
          // sent only when proxy.d(provider) is false; the completer gets proxy.e(provider) in
          // both cases.
          if (!proxy.d(provider)) {
            A1.CreateReplyRecorder cb = new A1.CreateReplyRecorder(25);
            Long key = proxy.b(provider);
            new com.google.firebase.messaging.t_2(
                channel,
                "dev.flutter.pigeon.ProcessCameraProviderFlutterApi.create",
                new G7.CameraBridgeMessageCodec(),
                null,
                1)
                .H(new ArrayList<>(Collections.singletonList(key)), new K7.DartReplyForwarder(cb, 5));
          }
          completer.c(proxy.e(provider));
        } catch (Exception e) {
          completer.b(e);
        }
        return;
      }
      case 4:
      {
        a6.FirebaseAppBase app = (a6.FirebaseAppBase) argument;
        U4.TaskResultCompleter result = (U4.TaskResultCompleter) payload;
        HashMap customAuthDomains = M7.FirebaseCorePlugin.c;
        ((M7.FirebaseCorePlugin) target).getClass();
        // Builds the initialization reply for one Firebase app from its name, its converted
        // options, the Boolean from app.k() and the plugin constants gathered for that app.
        try {
          app.a();
          String appName = app.b;
          app.a();
          M7.FirebaseOptionsMessage options = M7.FirebaseCorePlugin.d(app.c);
          Boolean enabled = app.k();
          Map pluginConstants =
              D4.FontLoadCallback.d(
                  FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(app));
          M7.FirebaseAppInitResponse b = new M7.FirebaseAppInitResponse();
          // A null name or null constants map throws IllegalStateException, which the catch passes
          // to result.a.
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
        N.RunnablePathSelector dispatch = (N.RunnablePathSelector) target;
        // Exactly one of the two runnables runs: argument when dispatch.j is set, otherwise
        // payload.
        if (dispatch.j) {
          ((Runnable) argument).run();
          return;
        }
        ((Runnable) payload).run();
        return;
      }
      case 6:
        ((M5.MapEntryForwarder) target).M((N.OrderedEntryMap) argument, (Map.Entry) payload);
        return;
      case 7:
      {
        U4.TaskResultCompleter result = (U4.TaskResultCompleter) argument;
        a6.FirebaseAppBase app = (a6.FirebaseAppBase) payload;
        N7.CrashlyticsPlugin plugin = (N7.CrashlyticsPlugin) target;
        plugin.getClass();
        try {
          AbstractMap response = new I7.DartResponseMap(0);
          app.a();
          // Only the app named "[DEFAULT]" gets the isCrashlyticsCollectionEnabled entry; other
          // apps receive the response map without it.
          if (app.b.equals("[DEFAULT]")) {
            response.put(
                "isCrashlyticsCollectionEnabled",
                N7.CrashlyticsPlugin.a(plugin, a6.FirebaseAppBase.e()));
          }
          result.b(response);
        } catch (Exception e) {
          result.a(e);
        }
        return;
      }
      case 8:
      {
        O.RunnablePathToggle dispatch = (O.RunnablePathToggle) target;
        // Same choice as kind 5: argument runs when dispatch.f is set, otherwise payload.
        if (dispatch.f) {
          ((Runnable) argument).run();
          return;
        }
        ((Runnable) payload).run();
        return;
      }
      case 9:
      {
        a6.FirebaseAppBase app = (a6.FirebaseAppBase) argument;
        U4.TaskResultCompleter result = (U4.TaskResultCompleter) payload;
        O7.RemoteConfigPlugin plugin = (O7.RemoteConfigPlugin) target;
        plugin.getClass();
        try {
          // A failed component lookup or conversion throws inside the try, so it reaches result.a
          // rather than the caller.
          Q6.RemoteConfigInstance rc =
              app.c(Q6.RemoteConfigComponent.class).a();
          HashMap response =
              new HashMap(O7.RemoteConfigPlugin.b(rc));
          // The parameters entry is added after copying, so it replaces any parameters key the
          // copied map already held.
          response.put("parameters", O7.RemoteConfigPlugin.d(rc.b()));
          result.b(response);
        } catch (Exception e) {
          result.a(e);
        }
        return;
      }
      case 10:
      {
        Map input = (Map) target;
        Q6.RemoteConfigInstance rc = (Q6.RemoteConfigInstance) argument;
        U4.TaskResultCompleter result = (U4.TaskResultCompleter) payload;
        try {
          Q6.RemoteConfigDefaultsBuilder builder = new Q6.RemoteConfigDefaultsBuilder();
          builder.a = new HashMap<>();
          // Converts every value to a String or null: String is kept, Long and Integer become
          // decimal text, Double uses Double.toString, null stays null, and any other type, such
          // as Boolean, is dropped. Example: {"a": 3, "b": 1.5} becomes {"a": "3", "b": "1.5"}.
          for (Map.Entry e : (Set<Map.Entry>) input.entrySet()) {
            Object v = e.getValue();
            if (v instanceof String) {
              // A non-String key throws ClassCastException here, which the catch passes to
              // result.a.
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
          Q6.RemoteConfigDefaults defaults = new Q6.RemoteConfigDefaults(builder);
          rc.getClass();
          Q6.RemoteConfigTask task =
              new Q6.RemoteConfigTask(rc, 1, defaults);
          D4.FontLoadCallback.d(D4.FontLoadCallback.i(rc.b, task));
          // Reached only if building and handing off the defaults did not throw; success carries
          // no value.
          result.b(null);
        } catch (Exception e) {
          result.a(e);
        }
        return;
      }
      case 11:
      {
        Map args = (Map) argument;
        U4.TaskResultCompleter result = (U4.TaskResultCompleter) payload;
        P7.MessagingPlugin plugin = (P7.MessagingPlugin) target;
        plugin.getClass();
        try {
          FirebaseMessaging messaging =
              FirebaseMessaging.c();
          Object enabled = args.get("enabled");
          Objects.requireNonNull(enabled);
          messaging.i((Boolean) enabled);
          AbstractMap response = new I7.DartResponseMap(0);
          response.put("isAutoInitEnabled", messaging.e.b());
          result.b(response);
        } catch (Exception e) {
          result.a(e);
        }
        return;
      }
      case 12:
      {
        D4.FontRequestInitializer fontRequestInitializer = (D4.FontRequestInitializer) target;
        D4.FontLoadCallback listener = (D4.FontLoadCallback) argument;
        ThreadPoolExecutor executorService = (ThreadPoolExecutor) payload;
        fontRequestInitializer.getClass();
        try {
          // When no emoji font configuration is found, the thrown RuntimeException lands in the
          // catch below, which reports it to the listener and shuts the pool down.
          R0.FontRequestEmojiConfig init = C.EmojiFontProviderFinder.m(fontRequestInitializer.a);
          if (init == null) {
            throw new RuntimeException(
                "EmojiCompat font provider not available on this device.");
          }
          R0.EmojiFontLoader impl = init.a;
          // The executor is set while holding the lock on impl.d, so other code locking on it sees
          // a consistent value.
          synchronized (impl.d) {
            impl.f = executorService;
          }
          init.a.a(new R0.PoolShutdownFontLoadCallback(listener, executorService));
        } catch (Throwable e) {
          listener.z(e);
          executorService.shutdown();
        }
        return;
      }
      case 13:
      {
        Q6.RemoteConfigParameterReader host = (Q6.RemoteConfigParameterReader) target;
        String key = (String) argument;
        R6.RemoteConfigContainer config = (R6.RemoteConfigContainer) payload;
        O.PersonalizationLogger emitter = host.a;
        // Each check below returns early and logs nothing: no logger, no experiments, no values,
        // no experiment for this key, or an empty choiceId.
        e6.AnalyticsEventLogger logger = (e6.AnalyticsEventLogger) ((H6.NullableValueProvider) emitter.b).get();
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
        // Checking and storing the choice under one lock means a key logs only when its choice
        // changes. Example: key "x" with choice "c1" logs; "c1" again returns here; a later "c2"
        // replaces it and logs again.
        synchronized (seen) {
          if (choice.equals(((Map) emitter.c).get(key))) return;
          ((Map) emitter.c).put(key, choice);
        }
        Bundle bundle = new Bundle();
        bundle.putString("arm_key", key);
        bundle.putString("arm_value", values.optString(key));
        bundle.putString("personalization_id", experiment.optString("personalizationId"));
        // armIndex defaults to -1 when the experiment has no such entry.
        bundle.putInt("arm_index", experiment.optInt("armIndex", -1));
        bundle.putString("group", experiment.optString("group"));
        e6.MeasurementAnalyticsEventLogger abt = (e6.MeasurementAnalyticsEventLogger) logger;
        // Sends two events in order: the full assignment bundle, then a second event carrying only
        // the choice id.
        abt.a("fp", "personalization_assignment", bundle);
        Bundle choiceBundle = new Bundle();
        choiceBundle.putString("_fpid", choice);
        abt.a("fp", "_fpc", choiceBundle);
        return;
      }
      case 14:
      {
        T.VideoRecorder recorder = (T.VideoRecorder) target;
        C.SurfaceRequest toRelease = recorder.x;
        // The previous request is passed to d() only when it exists and its a() check is false.
        if (toRelease != null && !toRelease.a()) {
          recorder.x.d();
        }
        // The assignments inside the call store the new request and timebase on the recorder
        // before h runs with them.
        recorder.h(recorder.x = (C.SurfaceRequest) argument, recorder.y = (Timebase) payload, true);
        return;
      }
      case 15:
      {
        T.RecorderVideoSetup outputNode = (T.RecorderVideoSetup) target;
        outputNode.getClass();
        C.SurfaceRequest surfaceRequest = (C.SurfaceRequest) argument;
        T.VideoRecorder recorder = outputNode.g;
        boolean needsReConfigure = false;
        // A request whose a() check is true never triggers a new session. For others the decision
        // follows the index v.IntStateOrdinals.l gives for the current session state: 0, 2 and 4
        // always rebuild; 1 and 3 rebuild only for a different request; any other index throws
        // IllegalStateException.
        if (!surfaceRequest.a()) {
          N.VideoEncoderSession videoEncoderSession = recorder.Z;
          int i = v.IntStateOrdinals.l(videoEncoderSession.c);
          if (i == 0 || i == 2 || i == 4) {
            needsReConfigure = true;
          } else if (i == 1 || i == 3) {
            // Reconfigure unless the session already holds this request.
            needsReConfigure = ((C.SurfaceRequest) videoEncoderSession.h) != surfaceRequest;
          } else {
            String msg = "State " + K7.VideoEncoderSessionStateNames.x(videoEncoderSession.c) + " is not handled";
            throw new IllegalStateException(msg);
          }
        }

        if (needsReConfigure) {
          T.VideoEncoderFactory encoderFactory = recorder.f;
          Executor executor = recorder.d;
          H.SequentialExecutor sequentialExecutor = recorder.e;
          N.VideoEncoderSession videoEncoderSession1 =
              new N.VideoEncoderSession(encoderFactory, sequentialExecutor, executor);
          T.RecordingMediaSpec mediaSpec =
              (T.RecordingMediaSpec) T.VideoRecorder.l(recorder.C);
          V.ResolvedEncoderProfiles encoderProfiles = recorder.t;
          K5.ListenableObjectFuture future;
          // The session was just built, so this checks its starting state; any index other than 0
          // yields a future already failed with IllegalStateException instead of configuring.
          if (v.IntStateOrdinals.l(videoEncoderSession1.c) != 0) {
            future =
                new I.ImmediateFuture(
                    new IllegalStateException(
                        "configure() shouldn't be called in "
                            .concat(K7.VideoEncoderSessionStateNames.x(videoEncoderSession1.c))),
                    1);
          } else {
            // Marks the session as configuring and records its request before the futures are
            // created, so later state checks see the new request.
            videoEncoderSession1.c = 2;
            videoEncoderSession1.h = surfaceRequest;
            n9.CameraLogger.h(
                "VideoEncoderSession", "Create VideoEncoderSession: " + videoEncoderSession1);
            videoEncoderSession1.k =
                F4.CompleterFutures.j(
                    new T.SessionCompleterSetter(
                        videoEncoderSession1,
                        0));
            videoEncoderSession1.m =
                F4.CompleterFutures.j(
                    new T.SessionCompleterSetter(
                        videoEncoderSession1,
                        1));
            Timebase newSettings = (Timebase) payload;
            g0.SettableListenableFuture requestEncoderFuture =
                F4.CompleterFutures.j(
                    new R6.VideoEncoderCreateAction(
                        videoEncoderSession1,
                        surfaceRequest,
                        newSettings,
                        encoderProfiles,
                        mediaSpec));
            // The failure callback for encoder creation runs on the session's sequential executor.
            I.FutureHelpers.a(
                requestEncoderFuture,
                new C.VideoEncoderConfigureFailureCallback(videoEncoderSession1, 22),
                (H.SequentialExecutor) videoEncoderSession1.e);
            future = I.FutureHelpers.f(requestEncoderFuture);
          }
          // The recorder switches to the new session whether or not configuring succeeded; the
          // outcome arrives through the callback attached below on the sequential executor.
          recorder.Z = videoEncoderSession1;
          I.FutureHelpers.a(
              future,
              new O.PersonalizationLogger(
                  outputNode, 20, videoEncoderSession1),
              sequentialExecutor);
          return;
        }
        // Reached when no new session is needed; the request is only logged and left unserviced
        // here.
        n9.CameraLogger.B(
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
        // Throws unless running on the main thread, before any state changes.
        q6.StatePreconditions.n(
            "Surface update cancellation should only occur on main thread.",
            n9.MainThreadUtils.o0());
        ((AtomicBoolean) target).set(true);
        T.SessionSurface surface = (T.SessionSurface) payload;
        BaseSessionSurfaceBuilder batcher = (SessionSurfaceBuilder) argument;
        batcher.b.f.remove(surface);
        batcher.e.remove(surface);
        return;
      }
      case 17:
      {
        W.RecordingAudioSource source = (W.RecordingAudioSource) target;
        // Stores the executor and callback only at state index 0; indices 1 and 2 throw
        // AssertionError, and any other index leaves both unchanged.
        int i = v.IntStateOrdinals.l(source.g);
        if (i == 0) {
          source.j = (H.SequentialExecutor) argument;
          source.k = (O.PersonalizationLogger) payload;
        } else if (i == 1 || i == 2) {
          throw new AssertionError(
              "The audio recording callback must be registered before the audio source is"
                  + " started.");
        }
        return;
      }
      case 18:
      {
        W.AudioRecordStream stream = ((W.AudioStreamWrapper) target).g;
        T.AudioSilenceListener callback = (T.AudioSilenceListener) argument;
        H.SequentialExecutor executor = (H.SequentialExecutor) payload;
        // The precondition fails when stream.d is set, so callbacks can change only before the
        // stream starts.
        q6.StatePreconditions.n(
            "AudioStream can not be started when setCallback.", !stream.d.get());
        stream.a();
        stream.h = callback;
        stream.i = executor;
        // On API 29 and later, unregisters the previous recording callback and registers it again
        // with the new executor; it is created only on first use and then reused. Earlier versions
        // only store callback and executor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          W.AudioSilenceRecordingCallback oldCallback = stream.k;
          if (oldCallback != null) {
            X.AudioRecordApi29Compat.d(stream.a, oldCallback);
          }
          if (stream.k == null) {
            stream.k = new W.AudioSilenceRecordingCallback(
                stream);
          }
          X.AudioRecordApi29Compat.c(
              stream.a, executor, stream.k);
        }
        return;
      }
      case 19:
      {
        S8.IgnoreResultCallback callback = new S8.IgnoreResultCallback(4);
        Y7.DartWebViewClient instance = (Y7.DartWebViewClient) target;
        Y7.WebViewClientChannelApi api = instance.a;
        WebView webViewArg = (WebView) argument;
        WebResourceRequest requestArg = (WebResourceRequest) payload;
        api.getClass();
        // The null checks run before the channel is built, so a null input sends no message.
        M8.ParameterNullChecks.f(instance, "pigeon_instanceArg");
        M8.ParameterNullChecks.f(webViewArg, "webViewArg");
        M8.ParameterNullChecks.f(requestArg, "requestArg");
        b4.StreamSpecBuilder binding = api.a;
        binding.getClass();
        G7.InstanceIdMessageCodec codecArg = binding.F();
        com.google.firebase.messaging.t_2 channel =
            new com.google.firebase.messaging.t_2(
                (G7.EngineBinaryMessenger) binding.b,
                "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading",
                codecArg,
                null,
                1);
        // Sends the client, WebView and request as one list; the reply goes to a
        // WebViewChannelReply wrapping callback.
        channel.H(
            B8.ListHelpers.R(instance, webViewArg, requestArg),
            new Y7.WebViewChannelReply(
                0,
                callback));
        return;
      }
      case 20:
        {
          String message = (String) argument;
          Throwable cause = (Throwable) payload;
          // Wraps message and cause into one exception and reports it through the listener in
          // target.
          a0.EncodeException exception =
              new a0.EncodeException(message, cause);
          ((a0.EncoderEventListener) target).e(exception);
        return;
      }

      case 21:
      {
        a0.MediaCodecEncoder core = (a0.MediaCodecEncoder) target;
        ArrayList encodedPackets = (ArrayList) argument;
        Runnable callback = (Runnable) payload;
        // At state 8 the codec is neither stopped nor flushed. Otherwise it is stopped when the
        // input is not a surface input, core.A is set, or the device has the codec-stop quirk, and
        // flushed in every other case.
        if (core.D != 8) {
          if (!encodedPackets.isEmpty())
            n9.CameraLogger.h(core.a_5, "encoded data and input buffers are returned");
          if (!(core.f instanceof a0.SurfaceEncoderInput)
              || core.A
              || Y.VideoDeviceQuirks.a_5.g(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class)
                  != null) {
            core.e.stop();
          } else {
            core.e.flush();
            // Set after a flush so that the call to h further down is skipped.
            core.z = true;
          }
        }

       // The state is read only after callback runs, so a change the callback makes to core.D
       // selects the branch below.
       callback.run();
        int state = core.D;
        // State 7 calls only f; every other state calls i(1), preceded by h unless the flush path
        // ran, then k for state 5 and k followed by e for state 6.
        if (state == 7)
        {
          core.f();
        }
        else {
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
            core.k();
            core.e();
          }
        }
        return;
      }

      case 22:
      {
        a0.ByteBufferEncoderInput core = (a0.ByteBufferEncoderInput) target;
        Map map = core.a;
        ObservableStateListener listener =
             (ObservableStateListener) argument;
        // These calls throw NullPointerException for a null listener or executor before the map is
        // changed.
        listener.getClass();
        Executor executor = (Executor) payload;
        executor.getClass();
        map.put(listener, executor);
        V.BufferProviderState state = core.b;
        // Posts the current state to the new listener on its own executor, so it learns the state
        // without waiting for a change.
        executor.execute(new T.ObserverNotifyRunnable(listener, 13, state));
        return;
      }

      case 23:
      {
        Executor executor = (Executor) argument;
        a0.EncoderEventListener listener =
             (a0.EncoderEventListener) payload;
        a0.EncoderCodecCallback inner = (a0.EncoderCodecCallback) target;
        a0.MediaCodecEncoder core = inner.k;
        // Nothing is posted when the encoder's state is 8.
        if (core.D == 8) return;
        try {
          Objects.requireNonNull(listener);
          // A rejected post is logged and dropped; a null listener throws from requireNonNull and
          // is not caught.
          executor.execute(new a0.EncoderEventRunnable(listener, 0));
        } catch (RejectedExecutionException e) {
          n9.CameraLogger.l(core.a_5, "Unable to post to the supplied executor.", e);
        }
        return;
      }

      case 24:
      {
        ViewGroup container = (ViewGroup) target;
        M8.ParameterNullChecks.f(container, "$container");
        androidx.fragment.app.FragmentAnimationEffect transition = (androidx.fragment.app.FragmentAnimationEffect) payload;
        M8.ParameterNullChecks.f(transition, "this$0");
        // Finishes the view's transition in the container before passing the effect on through
        // transition.c.a.c.
        container.endViewTransition((View) argument);
        transition.c.a.c(transition);
        return;
      }

      case 25:
      {
        androidx.fragment.app.FragmentOperationTransition manager = (androidx.fragment.app.FragmentOperationTransition) payload;
        M8.ParameterNullChecks.f(manager, "this$0");
        androidx.fragment.app.TransitionCallbackFragment firstOut =
            ((androidx.fragment.app.PendingFragmentOperation) target).c;
        androidx.fragment.app.TransitionCallbackFragment lastIn =
             ((androidx.fragment.app.PendingFragmentOperation) argument).c;
        androidx.fragment.app.FragmentTransitionImpl transitionImpl = androidx.fragment.app.PlatformFragmentTransition.a;
        M8.ParameterNullChecks.f(firstOut, "inFragment");
        M8.ParameterNullChecks.f(lastIn, "outFragment");
        Object sharedElementTransition =
            manager.o ? lastIn.getEnterTransitionCallback() : firstOut.getEnterTransitionCallback();
        return;
      }

      case 26:
      {
        Intent intent = (Intent) argument;
        U4.TaskResultCompleter result = (U4.TaskResultCompleter) payload;
        com.google.firebase.messaging.EnhancedIntentService service =
             (com.google.firebase.messaging.EnhancedIntentService) target;
        service.getClass();
        try {
          service.handleIntent(intent);
        } finally {
          result.b(null);
        }
        return;
      }
      case 27:
      {
        i1.MediaPeriodQueue mediaPeriodQueue = (i1.MediaPeriodQueue) target;
        mediaPeriodQueue.getClass();
        H5.ImmutableListBuilder data = (H5.ImmutableListBuilder) argument;
        H5.ArrayBackedImmutableList trackInfos = data.n();
        j1.AnalyticsCollector analyticsCollector = mediaPeriodQueue.c;
        b1.TimelinePlayer player = analyticsCollector.g;
        player.getClass();
        v.MediaPeriodQueueTracker queueTracker = analyticsCollector.d;
        queueTracker.getClass();
        // Replaces the tracked queue with a copy of trackInfos; only a non-empty list also sets f
        // to its first entry and g to payload, which must then be non-null.
        queueTracker.c = H5.ImmutableObjectList.q(trackInfos);
        if (!trackInfos.isEmpty()) {
          queueTracker.f = (p1.MediaPeriodId) trackInfos.get(0);
          p1.MediaPeriodId trackInfo = (p1.MediaPeriodId) payload;
          trackInfo.getClass();
          queueTracker.g = trackInfo;
        }
        // e is computed only when not yet set, from the player, the new queue, f and b.
        if (queueTracker.e == null) {
          queueTracker.e =
              v.MediaPeriodQueueTracker.j(
                  player,
                  queueTracker.c,
                  queueTracker.f,
                  queueTracker.b);
        }
        queueTracker.A(((i1.PlayerImpl) player).M());
        return;
      }

      case 28:
      {
        i1.MediaSourceEventForwarder manager = (i1.MediaSourceEventForwarder) target;
        j1.AnalyticsCollector analyticsCollector = manager.c.i;
        Pair metadata = (Pair) argument;
        // Splits the pair into its Integer and period id and forwards both with payload.
        analyticsCollector.c(
            (Integer) metadata.first, (p1.MediaPeriodId) metadata.second, (NF) payload);
        return;
      }
      default:
      {
        n6.CrashlyticsController controller = ((n6.CrashlyticsCore) target).h;
        Thread thread = Thread.currentThread();
        controller.getClass();
        long timestampMillis = System.currentTimeMillis();
        n6.CrashlyticsUncaughtExceptionHandler crashHandler = controller.n;
        // Skip while a crash is being handled.
        if (crashHandler == null || !crashHandler.e.get()) {
          // Integer division drops milliseconds, e.g. 12345 ms gives 12 seconds.
          long timestampSeconds = timestampMillis / 1000L;
          String sessionId = controller.e();
          // With no open session the error is not stored; only a warning is logged.
          if (sessionId == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Tried to write a non-fatal exception while no session was open.",
                null);
          } else {
            Map additionalKeys = (Map) payload;
            p6.EventMetadata metadata = new p6.EventMetadata(sessionId, timestampSeconds, additionalKeys);
            t6.SessionReportingCoordinator reportingCoordinator = controller.m;
            reportingCoordinator.getClass();
            String logMessage = "Persisting non-fatal event for session ".concat(sessionId);
            // Level 2 is Log.VERBOSE, so the message is built always but printed only when verbose
            // logging is on for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
              Log.v("FirebaseCrashlytics", logMessage, null);
            }
            // Persists the FlutterError as an "error" event for the current thread with the
            // session metadata; false is passed as the last argument.
            reportingCoordinator.j((FlutterError) argument, thread, "error", metadata, false);
          }
        }
        return;
      }
    }
  }

  /**
   * General constructor; kind comes last here even though it is the first field.
   */
  public DispatchTask(Object target, Object argument, Object payload, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
    this.payload = payload;
  }
}

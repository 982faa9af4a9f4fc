/*
 * One Runnable that performs one of many unrelated small jobs, picked by the int kind fixed at
 * construction and fed by two untyped operands, first and second, that each case casts to the
 * types it expects. The constructors differ in which argument lands in which field, so callers
 * must match the order the chosen case reads. The jobs include delivering future outcomes,
 * resuming continuations, scheduling work, running scripts in a WebView, binding and unbinding a
 * measurement service, chaining pending results, foreground work updates, ad loading, thread-pool
 * task wrapping, image load delivery and a disk cache write. Fields are final, so each instance
 * performs one fixed job each time it runs.
 */
package app.tasks;

import events.Event;
import events.EventSink;

import concurrency.CallbackExecutor;
import concurrency.Continuations;

import continuation.ContinuationHandle;

import results.Results;

import plugin.bridge.MeasurementBridge;

import web.EventSource;
import web.IndexedRunnable;
import web.JavascriptSupport;
import web.ScriptWebView;

import adevents.AdEventRelay;

import jsbridge.JsEventDispatcher;

import measurement.AppInfo;
import measurement.DelayedTask;
import measurement.MeasurementComponent;
import measurement.MeasurementConnection;
import measurement.MeasurementEngine;
import measurement.MeasurementHost;
import measurement.MeasurementService;
import measurement.MeasurementSettings;
import measurement.ScreenInfo;
import measurement.ServiceConnector;

import workmodel.WorkSpec;

import workforeground.ForegroundUpdater;
import workforeground.TaskLock;
import workforeground.WorkForegroundTask;

import workfutures.SettableTask;

import workruntime.ForegroundInfo;
import workruntime.Logger;
import workruntime.WorkResult;

import pending.ContinuationListener;
import pending.FailureListener;
import pending.PendingResult;
import pending.PendingResultImpl;
import pending.ResultExecutionException;
import pending.ResultExecutors;
import pending.ResultTransform;
import pending.SuccessContinuationListener;

import threading.Threads;

import dispatch.ServiceCallRunnable;

import ads.AdLoadRequest;
import ads.AdViewHost;

import checks.Checks;

import metrics.Timings;

import adsruntime.AdsRuntime;

import adsinit.SdkInitializer;
import adsinit.SignalConfig;

import overlay.OverlayHost;

import launch.AppLauncher;
import launch.LaunchRequest;
import launch.LaunchRunnable;

import threadpool.PoolThread;

import engine.CallbackEntry;
import engine.CallbackException;
import engine.CallbackList;
import engine.DrawableLoadTask;
import engine.ResourceJob;

import requests.ResourceRequest;

import execution.ExecutorUtil;

import signals.CacheStore;
import signals.CacheWriteRequest;
import signals.JsHost;
import signals.SignalCache;
import signals.SignalResult;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.internal.ads.Ek;
import com.google.android.gms.internal.ads.Gb;
import com.google.android.gms.internal.ads.ed;
import com.google.android.gms.internal.ads.ld;
import com.google.android.gms.internal.ads.w7_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import io.noties.markwon.image.AsyncDrawable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

import textutil.Strings;

import camera.plugin.CameraHandler;

import app.work.DelayedWorkTracker;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 to 28 each have their own case, and any other value falls to
     * the default script branch.
     */
    public final int kind;
    /**
     * Operand whose type depends on kind; a mismatched pairing only fails, with
     * ClassCastException, when run() executes.
     */
    public final Object first;
    public final Object second;
    
    /**
     * Stores operands in the order given, firstArg in first and secondArg in second; the boolean
     * is not kept.
     */
    public TaskRunnable(int kind,Object firstArg,Object secondArg,boolean unused) {
        this.kind=kind;
        this.first=firstArg;
        this.second=secondArg;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0: {
                // Waits for the future through the helper, then reports: an ExecutionException is
                // unwrapped so onFailure gets its cause, and any other throwable is passed
                // unchanged.
                ResultCallback callback=(ResultCallback)this.first;
                ExecutorFuture executorFuture=(ExecutorFuture)this.second;
                Object value;
                try {
                    value=com.bumptech.glide.UninterruptibleFutures.s(executorFuture);
                } catch(ExecutionException e){
                    callback.onFailure(e.getCause());
                    return;
                } catch (Throwable t){
                    callback.onFailure(t);
                    return;
                }
                // Called outside the try, so an exception thrown by onSuccess itself is not routed
                // to onFailure.
                callback.onSuccess(value);
                return;
            }
            case 1: {
                // Resumes the intercepted continuation in second with a failed result that carries
                // the exception in first.
                Continuations.intercepted((ContinuationHandle)this.second).resumeWith(Results.failure((Exception)this.first));
                return;
            }
            case 2: {
                // Logs, then schedules the single WorkSpec from second through the tracker's
                // scheduler as a one-element array.
                Logger.get().debug(DelayedWorkTracker.TAG, Strings.concat("Scheduling work ", ((WorkSpec)this.second).id));
                ((DelayedWorkTracker)first).scheduler.schedule(new WorkSpec[] { (WorkSpec)this.second });
                return;
            }
            case 3: {
                ScriptWebView webView=(ScriptWebView)this.second;
                String script=(String)this.first;
                boolean supported;
                // Probe once whether evaluateJavascript works; otherwise fall back to javascript: URLs.
                synchronized(JavascriptSupport.class) {
                    // The probe result is kept in a static field, so only the first run on any
                    // WebView evaluates the empty function; the class lock stops two threads
                    // probing at once, and an IllegalStateException marks evaluation unsupported.
                    if(JavascriptSupport.evaluateSupported==null) {
                        try {
                            webView.evaluateJavascript("(function(){})()",null);
                            JavascriptSupport.evaluateSupported=Boolean.TRUE;
                        } catch (IllegalStateException e){
                            JavascriptSupport.evaluateSupported=Boolean.FALSE;
                        }
                    }
                    supported=JavascriptSupport.evaluateSupported.booleanValue();
                }
                if(supported){
                    webView.evaluateJavascript(script,null);
                } else {
                    // Fallback path: a script such as "f()" is loaded as the URL "javascript:f()".
                    webView.loadUrl("javascript:".concat(script));
                }
                return;
            }
            case 4: {
                // Takes the next event from the source in first and hands it straight to the sink
                // in second.
                Event event=((EventSource)this.first).next();
                ((EventSink)this.second).accept(event);
                return;
            }
            case 5: {
                MeasurementComponent component=(MeasurementComponent)this.second;
                // Runs before anything else, so an uninitialized component fails before the task
                // is touched.
                component.checkInitialized();
                DelayedTask task=(DelayedTask)this.first;
                // On the main thread this same runnable is reposted to the component's scheduler
                // instead of firing here. Otherwise the scheduled time is cleared before firing,
                // so a task is fired once per scheduling and a time of 0 means nothing is pending.
                if(Threads.isMainThread()){
                    ((MeasurementComponent)second).scheduler().post(this);
                } else {
                    boolean hadPending=task.scheduledTime!=0;
                    task.scheduledTime=0;
                    if(hadPending){
                        task.fire();
                    }
                }
                return;
            }
            case 6: {
                // Builds app info with false, then queues a service call of kind 14 carrying the
                // connector, that info and the object in second.
                ServiceConnector connector=MeasurementBridge.connectorOf(((AppMeasurementDynamiteService)this.first).a);
                AppInfo appInfo=connector.buildAppInfo(false);
                connector.enqueue(new ServiceCallRunnable(14,connector,appInfo,(com.google.android.gms.internal.measurement.T_2)this.second,false));
                return;
            }
            case 7: {
                MeasurementSettings settings=(MeasurementSettings)this.first;
                settings.applyEnabled((Boolean)this.second,true);
                return;
            }
            case 8: {
                ServiceConnector connector=(ServiceConnector)this.first;
                MeasurementService service=connector.service;
                // With no bound service the screen update is logged and dropped, not queued.
                if(service==null){
                    connector.logger().error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    ScreenInfo screen=(ScreenInfo)this.second;
                    // A null ScreenInfo sends id 0 with null name and class; the package name
                    // always comes from the host context.
                    if(screen==null){
                        service.setCurrentScreen(0L,null,null,((MeasurementHost)connector.host).context.getPackageName());
                    } else {
                        service.setCurrentScreen(screen.screenId,screen.screenName,screen.screenClass,((MeasurementHost)connector.host).context.getPackageName());
                    }
                    // Reached only after a successful call; a RemoteException is logged and leaves
                    // the connector unmarked.
                    connector.markActive();
                } catch(RemoteException e){
                    connector.logger().error.logWithArg(e,"Failed to send current screen to the service");
                }
                return;
            }
            case 9: {
                MeasurementConnection connection=(MeasurementConnection)this.first;
                // Under the connection lock the connecting flag is cleared first; the service in
                // second is installed only when the connector is not already connected, so a
                // repeated connection callback does not replace a bound service. Installing then
                // marks activity and flushes the queued calls.
                synchronized(connection){
                    connection.connecting=false;
                    if(!connection.connector.isConnected()){
                        ServiceConnector connector=connection.connector;
                        connector.logger().verbose.log("Connected to service");
                        ServiceConnector current=connection.connector;
                        MeasurementService service=(MeasurementService)this.second;
                        current.checkOnWorkerThread();
                        current.service=service;
                        current.markActive();
                        current.flushQueue();
                    }
                }
                return;
            }
            case 10: {
                MeasurementConnection connection=(MeasurementConnection)this.first;
                // Acts only if a service was bound: it clears it, logs the component name and asks
                // for a reconnect; a disconnect with nothing bound does nothing.
                ServiceConnector connector=connection.connector;
                connector.checkOnWorkerThread();
                if(connector.service!=null){
                    connector.service=null;
                    connector.logger().verbose.logWithArg((ComponentName)this.second,"Disconnected from device MeasurementService");
                    connector.checkOnWorkerThread();
                    connector.reconnect();
                }
                return;
            }
            case 11: {
                MeasurementEngine engine=(MeasurementEngine)this.second;
                engine.ensureReady();
                engine.scheduler().checkOnWorkerThread();
                // The pending list is created lazily on first use; the runnable in first is
                // appended and drainPending is then asked to process the list.
                if(engine.pendingTasks==null){
                    engine.pendingTasks=new ArrayList();
                }
                engine.pendingTasks.add((Runnable)this.first);
                engine.drainPending();
                return;
            }
            case 12: {
                ((JsEventDispatcher)((AdEventRelay)this.first).dispatcher).dispatch("onAdEvent",(HashMap)this.second,null);
                return;
            }
            case 13: {
                TaskLock lock=(TaskLock)this.second;
                // The lock is released in finally, so it is freed even when the wrapped runnable
                // throws; that exception still propagates.
                try{
                    ((Runnable)this.first).run();
                } finally {
                    lock.release();
                }
                return;
            }
            case 14: {
                WorkForegroundTask worker=(WorkForegroundTask)this.first;
                try{
                    // Reads the ForegroundInfo from the settable task in second; a null value
                    // becomes an IllegalStateException that the catch below routes into the
                    // worker's future.
                    ForegroundInfo info=(ForegroundInfo)((SettableTask)this.second).get();
                    if(info==null){
                        throw new IllegalStateException("Worker was marked important ("+worker.workSpec.workerClassName+") but did not provide ForegroundInfo");
                    }
                    Logger.get().debug(WorkForegroundTask.TAG,"Updating notification for "+worker.workSpec.workerClassName);
                    ListenableWorker listenableWorker=worker.listenableWorker;
                    listenableWorker.setRunInForeground(true);
                    SettableTask future=worker.future;
                    ForegroundUpdater updater=worker.updater;
                    Context ctx=worker.context;
                    UUID id=listenableWorker.getId();
                    // getClass() here only forces a null check on the updater.
                    updater.getClass();
                    // The worker's future is set to follow this fresh inner task, which is handed
                    // to the update task (IndexedRunnable kind 4) run on the updater's executor.
                    SettableTask inner=new SettableTask();
                    IndexedRunnable updateTask=new IndexedRunnable(updater,inner,id,info,ctx,4,false);
                    updater.taskExecutor.execute(updateTask);
                    future.setFuture(inner);
                } catch(Throwable t){
                    // Any throwable from the block completes the worker's future exceptionally
                    // instead of escaping run().
                    worker.future.setException(t);
                }
                return;
            }
            case 15: {
                AdLoadRequest adRequest=(AdLoadRequest)this.first;
                AdViewHost baseAdView=(AdViewHost)this.second;
                try{
                    // An IllegalStateException from loadAd is passed, labelled
                    // "BaseAdView.loadAd", to Gb.a(context).b and is not rethrown.
                    baseAdView.delegate.loadAd(adRequest.request);
                } catch(IllegalStateException ise){
                    Gb.a(baseAdView.getContext()).b("BaseAdView.loadAd",ise);
                }
                return;
            }
            case 16: {
                ContinuationListener listener=(ContinuationListener)this.first;
                PendingResult result;
                try{
                    // Runs the continuation on the completed result in second to get the next
                    // result. A ResultExecutionException fails the target with its cause when that
                    // cause is an Exception, otherwise with the wrapper itself; other exceptions
                    // fail the target directly.
                    result=(PendingResult)listener.continuation.then((PendingResult)this.second);
                } catch(ResultExecutionException e){
                    if(e.getCause() instanceof Exception){
                        listener.target.setException((Exception)e.getCause());
                    } else {
                        listener.target.setException(e);
                    }
                    return;
                } catch(Exception ex){
                    listener.target.setException(ex);
                    return;
                }
                // A null next result fails through the listener; otherwise the listener subscribes
                // to success, failure and cancel of the next result on the direct executor.
                if(result==null){
                    listener.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                CallbackExecutor executor=ResultExecutors.direct;
                result.addSuccessListener(executor,listener);
                result.addFailureListener(executor,listener);
                result.addCancelListener(executor,listener);
                return;
            }
            case 17: {
                SuccessContinuationListener pending=(SuccessContinuationListener)this.first;
                // Under the source's lock, the failure callback is read; when set, the exception
                // of the result in second is checked non-null and passed to it, and a null
                // callback reports nothing.
                synchronized(pending.source){
                    FailureListener failureListener=(FailureListener)pending.callback;
                    if(failureListener!=null){
                        PendingResult task=(PendingResult)this.second;
                        java.lang.Exception ex=task.getException();
                        Checks.checkNotNull(ex);
                        failureListener.onFailure(ex);
                    }
                }
                return;
            }
            case 18: {
                SuccessContinuationListener pending=(SuccessContinuationListener)this.first;
                PendingResultImpl result;
                try{
                    // Applies the transform held in source to the result of second; getResult and
                    // apply may throw, and each kind of throwable is mapped below.
                    result=((ResultTransform)pending.source).apply(((PendingResult)this.second).getResult());
                } catch(ResultExecutionException e){
                    if(e.getCause() instanceof Exception){
                        pending.onFailure((Exception)e.getCause());
                    } else {
                        pending.onFailure(e);
                    }
                    return;
                } catch(CancellationException ce){
                    pending.onCanceled();
                    return;
                } catch(Exception ex){
                    pending.onFailure(ex);
                    return;
                }
                // A null transform output fails the listener; otherwise it subscribes to all three
                // outcomes of the new result on the direct executor.
                if(result==null){
                    pending.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                CallbackExecutor executor=ResultExecutors.direct;
                result.addSuccessListener(executor,pending);
                result.addFailureListener(executor,pending);
                result.addCancelListener(executor,pending);
                return;
            }
            case 19: {
                ConstraintTrackingWorker worker=(ConstraintTrackingWorker)this.first;
                synchronized(worker.g){
                    // Decided under worker.g: with h set the future gets a fresh WorkResult instead of
                    // following second.
                    if(worker.h){
                        SettableTask future=worker.i;
                        WorkResult retry=new WorkResult();
                        future.set(retry);
                    } else {
                        worker.i.setFuture((ExecutorFuture)this.second);
                    }
                }
                return;
            }
            case 20: {
                // getClass() only null-checks the runtime clock; the time itself is read straight
                // from SystemClock.
                AdsRuntime.instance.clock.getClass();
                long now=SystemClock.elapsedRealtime();
                long start=(Long)this.first;
                // Elapsed milliseconds on the monotonic clock, so first must hold an
                // elapsedRealtime value: start 1000 with now 1250 records 250 under "cld_r".
                long delta=now-start;
                Timings.record((Ek)this.second,"cld_r",delta);
                return;
            }
            case 21: {
                // Initializes the SDK from the Context in first, under the initializer's lock.
                initialize();
                return;
            }
            case 22: {
                checkAndDispatch();
                return;
            }
            case 23: {
                // Sets the BitmapDrawable in first as the window background of the activity
                // reached through second.
                OverlayHost host=(OverlayHost)((ed)this.second).c;
                host.activity.getWindow().setBackgroundDrawable((BitmapDrawable)this.first);
                return;
            }
            case 24: {
                AdsRuntime app=AdsRuntime.instance;
                AppLauncher launcher=app.launcher;
                LaunchRequest request=(LaunchRequest)this.second;
                Context ctx=request.context;
                // When isAvailable returns false for the context and the two identifiers, open is
                // called right here; otherwise a LaunchRunnable of kind 3 is handed to the
                // executor in first.
                if(!launcher.isAvailable(ctx,request.primary,request.secondary)){
                    app.launcher.open(ctx,request.primary,request.secondary);
                    return;
                }
                LaunchRunnable launchTask=new LaunchRunnable(request,3);
                ((ld)this.first).execute(launchTask);
                return;
            }
            case 25: {
                PoolThread thread=(PoolThread)this.first;
                // When the pool thread forbids network, a policy whose penalty on any network
                // access is death is installed for this thread before the task runs.
                if(thread.preventNetwork){
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try{
                    ((Runnable)this.second).run();
                } catch(Throwable t){
                    thread.uncaughtHandler.getClass();
                    if(android.util.Log.isLoggable("GlideExecutor",Log.ERROR)){
                        android.util.Log.e("GlideExecutor","Request threw uncaught throwable",t);
                    }
                }
                return;
            }
            case 26: {
                DrawableLoadTask loadTask=(DrawableLoadTask)this.first;
                io.noties.markwon.image.AsyncDrawableLoader loader=(io.noties.markwon.image.AsyncDrawableLoader)loadTask.loader;
                HashMap futures=loader.f;
                AsyncDrawable target=(AsyncDrawable)loadTask.drawable;
                // Removing the target's entry from the loader map both claims the result and
                // checks that the load is still tracked; with no entry nothing is applied. A
                // result is set only when it is non-null and the target is still attached.
                Future future=(Future)futures.remove(target);
                if(future==null){
                    return;
                }
                Drawable result=(Drawable)this.second;
                if(result!=null&&target.isAttached()){
                    target.setResult(result);
                }
                return;
            }
            case 27: {
                ((io.noties.markwon.image.TextViewDrawableCallback)this.first).invalidateDrawable((Drawable)this.second);
                return;
            }
            case 28: {
                writeDiskCache();
                return;
            }
            default: {
                // Any kind outside 0 to 28 lands here: the script in first is evaluated on the
                // WebView of the host reached through second, with no result callback and without
                // the support probe of case 3.
                w7_2 holder=(w7_2)this.second;
                JsHost host=(JsHost)holder.c;
                host.webView.evaluateJavascript((String)this.first,null);
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 0 gets a custom description, built from the simple class name with the
        // callback in first attached; every other kind uses Object.toString.
        switch(kind){
            case 0: {
                CameraHandler ch=new CameraHandler(TaskRunnable.class.getSimpleName());
                com.google.android.gms.internal.measurement.R1_2 entry=new com.google.android.gms.internal.measurement.R1_2(27,false);
                ((com.google.android.gms.internal.measurement.R1_2)ch.third).c=entry;
                ch.third=entry;
                entry.b=(ResultCallback)this.first;
                return ch.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Fixes kind at 20 and stores the Ek in second and the start time in first, as case 20 reads
     * them; the Timings argument is not kept.
     */
    public TaskRunnable(Timings ignored,Ek ek,Long startTime){
        this.kind=20;
        this.second=ek;
        this.first=startTime;
    }

    /**
     * Order differs from the four-argument constructor: the leading parameter goes into second and
     * data into first.
     */
    public TaskRunnable(Object o,int k,Object data){
        this.kind=k;
        this.second=o;
        this.first=data;
    }
    
    private final void initialize() {
        SdkInitializer initializer=(SdkInitializer)this.second;
        Context ctx=(Context)this.first;
        // Serializes initialization on the initializer's lock, so concurrent runs do not overlap.
        synchronized(initializer.lock){
            initializer.initialize(ctx);
        }
    }

    private final void checkAndDispatch() {
        ResourceRequest listener=(ResourceRequest)this.second;
        // Fails early for a recycled request, then takes the request's lock before the job's lock.
        listener.stateVerifier.throwIfRecycled();
        synchronized(listener.lock){
            synchronized((ResourceJob)this.first){
                ResourceRequest request=(ResourceRequest)this.second;
                CallbackList callbacks=((ResourceJob)this.first).callbacks;
                callbacks.getClass();
                // Membership is tested with a fresh entry pairing the request with the direct
                // executor, so it relies on CallbackEntry equality; only a still-registered
                // request is notified, with 5 as the second argument.
                Object key=new CallbackEntry(request,ExecutorUtil.direct);
                if(callbacks.entries.contains(key)){
                    ResourceJob job=(ResourceJob)this.first;
                    ResourceRequest callback=(ResourceRequest)this.second;
                    job.getClass();
                    try{
                        callback.onResourceReady(job.resource,5);
                    } catch(Throwable t){
                        // Any throwable from the callback is wrapped in CallbackException, which
                        // leaves the block before decrementPending is reached.
                        throw new CallbackException(t);
                    }
                }
                ((ResourceJob)this.first).decrementPending();
            }
        }
    }

    private final void writeDiskCache() {
        // Writes one JSON record under the request key: "sr" holds params and the serialized
        // signal dictionary, "rs" the encoded response, "ts_ms" the write time; an empty key, a
        // disabled cache or an empty response writes nothing.
        CacheWriteRequest req=(CacheWriteRequest)this.second;
        SignalResult data=(SignalResult)this.first;
        SignalCache cache=req.cache;
        String key=req.key;
        cache.getClass();
        if(TextUtils.isEmpty(key)) return;
        if(cache.isDisabled()) return;
        JSONObject out=new JSONObject();
        String serialized;
        try{
            JSONObject inner=new JSONObject();
            inner.put("params",data.params);
            inner.put("signal_dictionary", SignalConfig.instance.serializer.toJson(data.signals));
            out.put("sr",inner);
            String payload=data.response;
            if(TextUtils.isEmpty(payload)) {
                // without a response there is nothing to cache
                return;
            }
            // The response is transformed by SignalCache.encode, then its UTF-8 bytes are Base64
            // encoded.
            String encoded=SignalCache.encode(payload);
            byte[] bytes=encoded.getBytes(StandardCharsets.UTF_8);
            // No '+', '/' or line breaks in the stored text.
            out.put("rs", Base64.encodeToString(bytes,Base64.URL_SAFE|Base64.NO_WRAP));
            AdsRuntime.instance.clock.getClass();
            // Wall-clock milliseconds, unlike the elapsedRealtime used in case 20.
            long now=System.currentTimeMillis();
            out.put("ts_ms",now);
        } catch(JSONException je){
            // A JSONException is reported, and the method goes on to write the keys already put
            // into out.
            AdsRuntime.instance.errorReporter.report("DiskCachingManager.createStringToWrite",je);
        }
        serialized=out.toString();
        if(TextUtils.isEmpty(serialized)) return;
        CacheStore store=cache.store;
        // ensureLoaded runs before the store lock is taken; the put and commit both happen under
        // that lock.
        store.ensureLoaded();
        synchronized(store.lock){
            store.editor.putString(key,serialized).commit();
        }
    }
}

/*
 * Exercises TaskRunnable, whose integer kind selects what it does with its two arguments, across
 * futures, continuations, work scheduling, measurement service binding and task continuations.
 * Each test builds the two arguments, runs them through the run helper on the test thread or
 * through onWorker on the measurement scheduler, and checks the side effects collected in got.
 * host supplies the scheduler, connector and log shared by the measurement tests, and Service
 * implements the measurement interface by recording calls into got. The last tests drive
 * ConstraintTrackingWorker through a real WorkManager database and a delegate future the test
 * settles.
 */
package app.tasks;

import static org.junit.Assert.*;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.RemoteException;

import org.robolectric.RuntimeEnvironment;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.plugins.Holder;
import app.work.DelayedWorkTracker;

import com.google.android.gms.internal.measurement.T_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.common.util.concurrent.ListenableFuture;

import continuation.ContinuationHandle;
import events.Event;
import events.EventSink;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.*;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import measurement.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import pending.*;
import tasks.TaskSource;
import web.EventSource;
import workforeground.*;
import workfutures.SettableTask;
import workmodel.WorkSpec;
import workruntime.ForegroundInfo;
import workruntime.WorkResult;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableFutureTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    final MeasurementHost host = new MeasurementHost(ctx);
    /**
     * Shared sink for everything the callbacks, sinks and Service record; each test asserts on its
     * order and contents.
     */
    final List<Object> got = new ArrayList<>();
    final Service service = new Service();

    /** The measurement service as Play services' binder hands it out. */
    class Service implements MeasurementService, android.os.IInterface {
        public android.os.IBinder asBinder() { return null; }

        public void setCurrentScreen(long id, String name, String cls, String pkg) throws RemoteException {
            // The name "fail" makes the call throw RemoteException, so currentScreenReachesService
            // can check that a failing call records nothing.
            if ("fail".equals(name)) throw new RemoteException();
            // Records the call as id, name, class and package joined by spaces, for example "7
            // Home Main" followed by the app's package.
            got.add(id + " " + name + " " + cls + " " + pkg);
        }
        public String getAppInstanceId(AppInfo info) {
            // The answer is built from the package in AppInfo, so the binding test can check that
            // it came from the app's own package.
            return "id-" + info.packageName;
        }
    }

    /**
     * Runs the TaskRunnable synchronously on the calling thread, which under Robolectric is the
     * main thread; the last constructor argument is always false here.
     */
    static void run(int kind, Object first, Object second) {
        new TaskRunnable(kind, first, second, false).run();
    }

    /**
     * Posts r to the measurement scheduler and blocks for up to five seconds; get rethrows
     * anything r threw inside an ExecutionException and fails with TimeoutException if r never
     * runs. Tests also post an empty runnable this way to wait for work queued earlier on the same
     * scheduler.
     */
    void onWorker(Runnable r) throws Exception {
        FutureTask<Object> t = new FutureTask<>(r, null);
        host.scheduler.post(t);
        t.get(5, TimeUnit.SECONDS);
    }

    /**
     * Returns a SettableTask that already holds v, so a TaskRunnable reading it never waits.
     */
    static SettableTask done(Object v) {
        SettableTask t = new SettableTask();
        t.set(v);
        return t;
    }

    /**
     * Builds a settled TaskSource: a null e means success with v, which may itself be null;
     * otherwise it fails with e.
     */
    static TaskSource task(Object v, Exception e) {
        TaskSource t = new TaskSource();
        if (e == null) t.setResult(v); else t.setException(e);
        return t;
    }

    /**
     * Uses a fresh random id, empty input and Runnable::run as the executor argument, so work
     * handed to that executor runs inline; the remaining collaborators are null.
     */
    WorkerParameters params() {
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(), null, 0, Runnable::run, null, null, null, null);
    }

    @Test
    public void futureOutcomeReachesCallback() {
        ResultCallback cb = new ResultCallback() {
            public void onSuccess(Object r) { got.add(r); }
            public void onFailure(Throwable t) { got.add(t); }
        };
        IOException e = new IOException();
        SettableTask failed = new SettableTask();
        failed.setException(e);
        SettableTask cancelled = new SettableTask();
        cancelled.cancel(false);
        // Kind 0 reports each settled future to the callback: the value on success, the original
        // exception object rather than a wrapper on failure, and a CancellationException for a
        // cancelled future.
        run(0, cb, done("v"));
        run(0, cb, failed);
        run(0, cb, cancelled);
        assertEquals("v", got.get(0));
        assertSame(e, got.get(1));
        assertTrue(got.get(2) instanceof CancellationException);
        // toString wraps the first argument's own toString, giving TaskRunnable{ followed by the
        // callback's text and }.
        assertEquals("TaskRunnable{" + cb + "}", new TaskRunnable(0, cb, null, false).toString());
    }

    @Test
    public void continuationResumesWithFailure() {
        IOException e = new IOException();
        // Kind 1 resumes the continuation with a kotlin.Result.Failure that holds the exception
        // given as the first argument.
        run(1, e, new ContinuationHandle<Object>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object result) { got.add(result); }
        });
        assertSame(e, ((kotlin.Result.Failure) got.get(0)).exception);
    }

    @Test
    public void delayedWorkIsScheduled() {
        WorkSpec spec = new WorkSpec("w1", "Sync");
        // Kind 2 passes the spec to the tracker's scheduling lambda, which here appends it to got.
        run(2, new DelayedWorkTracker(specs -> got.addAll(Arrays.asList(specs)), new Holder()), spec);
        assertEquals(Arrays.asList(spec), got);
    }

    @Test
    public void nextEventReachesSink() {
        EventSource source = new EventSource();
        Event a = new Event(), b = new Event();
        source.events.add(a);
        source.events.add(b);
        EventSink sink = got::add;
        // Each kind 4 run takes the next event in queue order, so two runs deliver a and then b.
        run(4, source, sink);
        run(4, source, sink);
        assertEquals(Arrays.asList(a, b), got);
    }

    @Test
    public void delayedTaskFiresOnceOffMainThread() throws Exception {
        DelayedTask task = new DelayedTask(() -> got.add(Thread.currentThread().getName()));
        task.scheduledTime = 10;
        TaskRunnable r = new TaskRunnable(5, task, host.log, false);
        // The run on the test's main thread records nothing; only the run on the scheduler thread,
        // named "Measurement Worker", fires the task, so got holds exactly one name.
        r.run();
        onWorker(r);
        assertEquals(Arrays.asList("Measurement Worker"), got);
    }

    @Test
    public void appInfoCallBindsPlayServicesThenIsAnswered() throws Exception {
        android.os.Binder binder = new android.os.Binder();
        // attachInterface makes a local interface lookup on this binder return service itself,
        // with no remote proxy.
        binder.attachInterface(service, MeasurementService.class.getName());
        android.content.Intent start = new android.content.Intent("com.google.android.gms.measurement.START").setPackage("com.google.android.gms");
        // Robolectric answers a bindService for the START intent aimed at the Play services
        // package with this binder.
        org.robolectric.Shadows.shadowOf((android.app.Application) ctx).setComponentNameAndServiceForBindServiceForIntent(start, new ComponentName("com.google.android.gms", "Measurement"), binder);
        AppMeasurementDynamiteService dynamite = new AppMeasurementDynamiteService();
        dynamite.a = host;
        // Kind 6 asks for the app instance id; with no service connected yet, the request waits in
        // the connector's queue.
        run(6, dynamite, (T_2) got::add);
        assertEquals(1, host.connector.queue.size());
        // Idling the main looper delivers the bound service; onWorker then waits for the queued
        // request on the scheduler, whose answer, "id-" plus the package, reaches got.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        onWorker(() -> { });
        assertEquals(Arrays.asList("id-" + ctx.getPackageName()), got);
    }

    @Test
    public void enabledFlagIsApplied() {
        MeasurementSettings settings = new MeasurementSettings(host);
        // Kind 7 sets the flag both in memory and in the measurement_settings preferences; reading
        // it back with a default of true means a missing write would fail the check.
        run(7, settings, Boolean.FALSE);
        assertFalse(settings.enabled);
        assertFalse(ctx.getSharedPreferences("measurement_settings", 0).getBoolean("measurement_enabled", true));
    }

    @Test
    public void currentScreenReachesService() {
        ServiceConnector c = host.connector;
        // No service is set yet, so this call records nothing in got.
        run(8, c, new ScreenInfo(1, "Home", "Main"));
        c.service = service;
        // A null ScreenInfo still reaches the service, arriving as id 0 with a null name and
        // class.
        run(8, c, null);
        run(8, c, new ScreenInfo(7, "Home", "Main"));
        // Service throws for this name, so nothing is recorded, and the run still returns normally
        // to the test.
        run(8, c, new ScreenInfo(8, "fail", "Main"));
        String pkg = ctx.getPackageName();
        assertEquals(Arrays.asList("0 null null " + pkg, "7 Home Main " + pkg), got);
        // Exactly two entries under the "FA" tag are expected across these four calls.
        assertEquals(2, ShadowLog.getLogsForTag("FA").size());
    }

    @Test
    public void connectedServiceIsTakenOnceAndQueueFlushed() throws Exception {
        ServiceConnector c = host.connector;
        c.queue.add(() -> got.add("flushed"));
        // Marks a connection attempt as in progress, so the test can see kind 9 clear it.
        c.connection.connecting = true;
        // On the scheduler thread, the first delivery sets the service and flushes the queue; the
        // second, with null, leaves that service in place and runs nothing again.
        onWorker(new TaskRunnable(9, c.connection, service, false));
        onWorker(new TaskRunnable(9, c.connection, null, false));
        assertSame(service, c.service);
        assertFalse(c.connection.connecting);
        assertEquals(Arrays.asList("flushed"), got);
    }

    @Test
    public void disconnectDropsServiceAndReconnects() throws Exception {
        ServiceConnector c = host.connector;
        c.service = service;
        // Kind 10 with a component name clears the service and starts connecting again, which
        // shows as connecting set back to true.
        onWorker(new TaskRunnable(10, c.connection, new ComponentName("p", "S"), false));
        assertNull(c.service);
        assertTrue(c.connection.connecting);
    }

    @Test
    public void queuedRunnableIsDrainedOnWorker() throws Exception {
        MeasurementEngine engine = new MeasurementEngine(host);
        // The engine is initialized first; kind 11 then runs the runnable on the scheduler and
        // leaves pendingTasks empty.
        engine.initialize();
        onWorker(new TaskRunnable(11, (Runnable) () -> got.add("ran"), engine, false));
        assertEquals(Arrays.asList("ran"), got);
        assertTrue(engine.pendingTasks.isEmpty());
    }

    @Test
    public void lockIsReleasedWhenRunnableThrows() throws Exception {
        TaskLock lock = new TaskLock();
        // The test holds the lock before the run; one available permit afterwards shows that kind
        // 13 released it even though the runnable's IllegalStateException escaped run.
        lock.acquire();
        assertThrows(IllegalStateException.class, () -> run(13, (Runnable) () -> { throw new IllegalStateException(); }, lock));
        assertEquals(1, lock.availablePermits());
    }

    @Test
    public void foregroundInfoMovesWorkerToForeground() throws Exception {
        ListenableWorker worker = new ConstraintTrackingWorker(ctx, params());
        ForegroundUpdater updater = new ForegroundUpdater(Runnable::run);
        WorkForegroundTask job = new WorkForegroundTask(ctx, new WorkSpec("w", "Upload"), worker, updater);
        ForegroundInfo info = new ForegroundInfo(3, new Notification());
        // Kind 14 with a ForegroundInfo moves the worker to the foreground, records the info under
        // the worker's id in the updater, and completes the job's future with null.
        run(14, job, done(info));
        assertNull(job.future.get());
        assertTrue(worker.isRunInForeground());
        assertSame(info, updater.foregroundWorkers.get(worker.getId()));
        WorkForegroundTask missing = new WorkForegroundTask(ctx, new WorkSpec("w", "Upload"), worker, updater);
        // Without a ForegroundInfo the job's future fails, and the message names the spec's worker
        // class, Upload.
        run(14, missing, done(null));
        ExecutionException e = assertThrows(ExecutionException.class, missing.future::get);
        assertEquals("Worker was marked important (Upload) but did not provide ForegroundInfo", e.getCause().getMessage());
    }

    @Test
    public void continuationTaskSettlesTarget() {
        TaskSource ok = new TaskSource(), none = new TaskSource(), unwrapped = new TaskSource();
        IOException e = new IOException();
        // Kind 16 settles the target from the task the continuation returns: for a source of 1 it
        // returns a task holding "r1", which the target takes.
        run(16, new ContinuationListener(t -> task("r" + t.getResult(), null), ok), task(1, null));
        // A continuation that returns null fails the target with "Continuation returned null".
        run(16, new ContinuationListener(t -> null, none), task(1, null));
        // Reading the result of a failed source ends the target with that same exception e, not a
        // wrapper around it.
        run(16, new ContinuationListener(t -> t.getResult(), unwrapped), task(null, e));
        assertEquals("r1", ok.getResult());
        assertEquals("Continuation returned null", none.getException().getMessage());
        assertSame(e, unwrapped.getException());
    }

    @Test
    public void failureReachesListener() {
        IOException e = new IOException();
        // Kind 17 hands a failed source's exception to the listener; the second run has a null
        // listener and completes without error, so got holds one entry.
        run(17, new SuccessContinuationListener(new Object(), (FailureListener) got::add), task(null, e));
        run(17, new SuccessContinuationListener(new Object(), null), task(null, e));
        assertEquals(Arrays.asList(e), got);
    }

    @Test
    public void successContinuationSettlesOrCancelsTarget() {
        TaskSource ok = new TaskSource(), cancelled = new TaskSource();
        ResultTransform plusOne = r -> {
            PendingResultImpl t = new PendingResultImpl();
            t.setResult((Integer) r + 1);
            return t;
        };
        // Kind 18 applies the transform to the source's result, turning 1 into 2, and copies the
        // returned result into the target.
        run(18, new SuccessContinuationListener(plusOne, ok), task(1, null));
        // A CancellationException thrown by the transform cancels the target instead of failing
        // it.
        run(18, new SuccessContinuationListener((ResultTransform) r -> { throw new CancellationException(); }, cancelled), task(1, null));
        assertEquals(2, ok.getResult());
        assertTrue(cancelled.isCanceled());
    }

    /** A delegate worker whose result the test settles. */
    public static class Holding extends ListenableWorker {
        /**
         * Static so the test can choose the future the delegate returns, even though the delegate
         * is created from its class name inside ConstraintTrackingWorker.
         */
        static ResolvableFuture<ListenableWorker.Result> result;

        public Holding(Context context, WorkerParameters params) {
            super(context, params);
        }

        public ListenableFuture<ListenableWorker.Result> startWork() {
            return result;
        }
    }

    @Test
    public void constraintWorkerRetriesWhenChargingStopsOrIsMissingAtStart() throws Exception {
        // The sticky charging broadcast makes the charging constraint hold when the first worker
        // starts.
        ctx.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // WorkManager can be initialized only once per process, so initialization happens only
        // when no instance exists yet.
        if (WorkManagerImpl.getInstance() == null) WorkManager.initialize(ctx, new Configuration.Builder().build());
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(ctx);
        // WorkManager's start-up pass over its database ends before this test's work is stored.
        CountDownLatch started = new CountDownLatch(1);
        workManager.getWorkTaskExecutor().executeOnBackgroundThread(started::countDown);
        started.await(5, TimeUnit.SECONDS);
        // One single-thread executor both inserts the spec and serves as the worker's background
        // executor, so a later empty submit waits for everything queued before it.
        ExecutorService background = Executors.newSingleThreadExecutor();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ConstraintTrackingWorker.class)
                .setConstraints(new Constraints.Builder().setRequiresCharging(true).build())
                .setInputData(new Data.Builder().putString(ConstraintTrackingWorker.ARGUMENT_CLASS_NAME, Holding.class.getName()).build()).build();
        // The worker reads its spec, including the charging constraint, from the database by the
        // request's id.
        background.submit(() -> workManager.getWorkDatabase().workSpecDao().insertWorkSpec(request.getWorkSpec())).get(5, TimeUnit.SECONDS);
        WorkerParameters params = new WorkerParameters(request.getId(), request.getWorkSpec().input, Collections.emptyList(), new WorkerParameters.RuntimeExtras(),
                0, background, workManager.getWorkTaskExecutor(), workManager.getConfiguration().getWorkerFactory(), null, null);

        Holding.result = ResolvableFuture.create();
        // startWork begins tracking the constraint and starts Holding, which returns the
        // still-unset future held in result.
        ListenableFuture<ListenableWorker.Result> running = new ConstraintTrackingWorker(ctx, params).startWork();
        // Waits for the worker's queued background work to finish before charging is switched off.
        background.submit(() -> { }).get(5, TimeUnit.SECONDS);
        // The discharging broadcast, delivered when the main looper idles, makes the constraint
        // unmet, so even a later success from the delegate yields retry.
        ctx.sendBroadcast(new Intent(BatteryManager.ACTION_DISCHARGING));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Holding.result.set(ListenableWorker.Result.success());
        assertEquals(ListenableWorker.Result.retry(), running.get(5, TimeUnit.SECONDS));

        // With charging already off, a second worker also ends with retry; result is cleared to
        // null first.
        Holding.result = null;
        assertEquals(ListenableWorker.Result.retry(), new ConstraintTrackingWorker(ctx, params).startWork().get(5, TimeUnit.SECONDS));
    }

    @Test
    public void constraintWorkerRetriesOrFollowsFuture() throws Exception {
        ConstraintTrackingWorker unmet = new ConstraintTrackingWorker(ctx, params());
        // Marks the constraints as unmet before the delegate future is handed over.
        unmet.onAllConstraintsNotMet(null);
        // Kind 19 on the unmet worker settles unmet.i with a WorkResult instead of the delegate's
        // "delegate".
        run(19, unmet, done("delegate"));
        assertTrue(unmet.i.get() instanceof WorkResult);
        ConstraintTrackingWorker met = new ConstraintTrackingWorker(ctx, params());
        SettableTask delegate = new SettableTask();
        // With constraints met, the delegate is settled only after the run, and its value
        // "delegate" still passes through.
        run(19, met, delegate);
        delegate.set("delegate");
        assertEquals("delegate", met.i.get());
    }
}

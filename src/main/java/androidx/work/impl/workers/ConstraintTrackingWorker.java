/*
 * startWork hands setup to the background executor and returns a future chained from i straight
 * away. The background task creates the delegate, loads this work's spec, starts constraint
 * tracking, then starts the delegate and passes its outcome to a TaskRunnable. The constraint
 * callback only sets h, under lock g.
 */
package androidx.work.impl.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;

import app.tasks.TaskRunnable;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;

import workfutures.SettableTask;
import workruntime.WorkResult;

/**
 * Runs the worker named in its input as a delegate while this work's constraints hold; when they
 * don't hold at start, the work is retried. When they stop holding while the delegate runs (h),
 * the work is retried instead of taking the delegate's result (TaskRunnable kind 19, under the
 * lock g).
 */
public class ConstraintTrackingWorker extends ListenableWorker implements WorkConstraintsCallback {
    /**
     * Input-data key that holds the delegate worker's class name.
     */
    public static final String ARGUMENT_CLASS_NAME = "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME";
    public final Object g = new Object();
    /**
     * volatile, so reads outside g still see the latest write.
     */
    public volatile boolean h;
    /**
     * The future that startWork's returned result is chained from.
     */
    public final SettableTask i = new SettableTask();
    private final WorkerParameters params;

    public ConstraintTrackingWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.params = params;
    }

    @Override
    public ListenableFuture<Result> startWork() {
        getBackgroundExecutor().execute(() -> {
            // When no worker can be created for the named class, the work fails rather than being
            // retried.
            ListenableWorker delegate = getWorkerFactory().createWorkerWithDefaultFallback(getApplicationContext(), getInputData().getString(ARGUMENT_CLASS_NAME), params);
            if (delegate == null) {
                i.set(Result.failure());
                return;
            }
            // The spec is looked up by this worker's id; without it the constraints can't be
            // tracked, so the work fails.
            WorkSpec workSpec = WorkManagerImpl.getInstance(getApplicationContext()).getWorkDatabase().workSpecDao().getWorkSpec(getId().toString());
            if (workSpec == null) {
                i.set(Result.failure());
                return;
            }
            // This work's constraints are tracked from here on; once they stop holding, h is set.
            WorkConstraintsTracker tracker = new WorkConstraintsTracker(getApplicationContext(), getTaskExecutor(), this);
            tracker.replace(Collections.singletonList(workSpec));
            // Constraints already unmet at start give a retry, and the delegate is never started.
            if (!tracker.areAllConstraintsMet(getId().toString())) {
                i.set(Result.retry());
                return;
            }
            ListenableFuture<Result> started = delegate.startWork();
            SettableTask delegateResult = new SettableTask();
            // Copies the delegate's outcome into delegateResult on the thread that completed it; a
            // failure or cancellation thrown by get() becomes an exception there.
            started.addListener(() -> {
                try {
                    delegateResult.set(started.get());
                } catch (Exception e) {
                    delegateResult.setException(e);
                }
            }, Runnable::run);
            // The TaskRunnable handles the outcome on the background executor, not on the thread
            // that completed the delegate.
            delegateResult.addListener(new TaskRunnable(19, this, delegateResult, false), getBackgroundExecutor());
        });
        SettableTask result = new SettableTask();
        i.addListener(() -> {
            try {
                Object outcome = i.get();
                // A WorkResult becomes Result.retry() and any other value passes through; for
                // example, Result.success() in i reaches the caller as success, while an exception
                // in i fails the returned future.
                result.set(outcome instanceof WorkResult ? Result.retry() : outcome);
            } catch (Exception e) {
                result.setException(e);
            }
        }, Runnable::run);
        return result;
    }

    /**
     * Constraints becoming met needs no action; only the unmet change is recorded.
     */
    @Override
    public void onAllConstraintsMet(List<String> workSpecIds) {
    }

    @Override
    public void onAllConstraintsNotMet(List<String> workSpecIds) {
        // Taken so this write can't interleave with handling of the delegate's outcome under the
        // same lock.
        synchronized (g) {
            h = true;
        }
    }
}

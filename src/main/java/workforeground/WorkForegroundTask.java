/*
 * Holds what moving a worker to the foreground needs: its Context, spec, worker instance and
 * updater, plus a SettableTask that tells waiters when that step is done.
 */
package workforeground;

import android.content.Context;

import androidx.work.ListenableWorker;

import workfutures.SettableTask;
import workmodel.WorkSpec;
import workruntime.Logger;

/** Moves a worker marked important to the foreground before it runs. */
public final class WorkForegroundTask {
    /**
     * The 22-character name is cut to 20 after the prefix, giving "WM-WorkForegroundRunnab".
     */
    public static final String TAG = Logger.tagWithPrefix("WorkForegroundRunnable");
    public final SettableTask future = new SettableTask();
    public final Context context;
    public final WorkSpec workSpec;
    public final ListenableWorker listenableWorker;
    public final ForegroundUpdater updater;

    public WorkForegroundTask(Context context, WorkSpec workSpec, ListenableWorker listenableWorker, ForegroundUpdater updater) {
        this.context = context;
        this.workSpec = workSpec;
        this.listenableWorker = listenableWorker;
        this.updater = updater;
    }
}

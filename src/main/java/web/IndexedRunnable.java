/*
 * Runs one step of moving a worker to the foreground and reports the outcome through a
 * SettableTask. The slots hold, in order, the updater, the future, the worker id, the foreground
 * info and the Context; kind and the boolean are accepted but not stored.
 */
package web;

import android.content.Context;

import java.util.UUID;

import workforeground.ForegroundUpdater;
import workfutures.SettableTask;
import workruntime.ForegroundInfo;

/** Kind 4: the updater moves the worker to the foreground, then future completes. */
public final class IndexedRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public IndexedRunnable(Object first, Object second, Object third, Object fourth, Object fifth, int kind, boolean unused) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public void run() {
        SettableTask future = (SettableTask) second;
        // Any throw, including a failed cast, fails the future instead of escaping run.
        try {
            // A cancelled future skips the updater; the later set(null) then finds it already
            // done.
            if (!future.isCancelled()) {
                ((ForegroundUpdater) first).startForeground((Context) fifth, (UUID) third, (ForegroundInfo) fourth);
            }
            future.set(null);
        } catch (Throwable t) {
            future.setException(t);
        }
    }
}

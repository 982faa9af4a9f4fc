/*
 * Holds the scheduler that delayed work specs go through, a store holder and a map of pending
 * works that starts empty; TaskRunnable kind 2 logs under TAG and calls the scheduler.
 */
package app.work;

import app.plugins.Holder;

import workruntime.Logger;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final WorkScheduler scheduler;
    public final Holder store;

    public DelayedWorkTracker(WorkScheduler scheduler, Holder store) {
        this.scheduler = scheduler;
        this.store = store;
        this.pendingWorks = new HashMap<>();
    }

    public final HashMap pendingWorks;

}

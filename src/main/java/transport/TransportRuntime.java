/*
 * Bundles what an event upload runtime needs into one immutable holder: a wall clock for event
 * times, an uptime clock, a scheduler, an uploader and a work initializer. The constructor sets
 * each field once, and none of them can be reassigned afterwards.
 */
package transport;

import scheduling.Scheduler;
import timing.UptimeSource;
import timing.WallTimeSource;
import uploading.Uploader;
import uploading.WorkInitializer;

/** The event upload runtime: clocks, scheduler, uploader and work initializer. */
public final class TransportRuntime {
    public final WallTimeSource eventClock;
    public final UptimeSource uptimeClock;
    public final Scheduler scheduler;
    public final Uploader uploader;
    public final WorkInitializer initializer;

    public TransportRuntime(WallTimeSource eventClock, UptimeSource uptimeClock, Scheduler scheduler, Uploader uploader, WorkInitializer initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}

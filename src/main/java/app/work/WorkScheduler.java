package app.work;

import workmodel.WorkSpec;

/** Schedules work specs to run. */
public interface WorkScheduler {
    /**
     * Takes any number of specs, including none, in one call.
     */
    void schedule(WorkSpec... workSpecs);
}

/*
 * Describes a unit of work as mutable fields. The no-argument constructor leaves every field at
 * Java's defaults. The two-argument constructor sets the state, data, constraints, backoff,
 * schedule and out-of-quota values given below, and callers set the rest.
 */
package workspec;

import workdata.Constraints;
import workdata.Data;

/** How and when a worker runs. State 1 is enqueued, backoff policy 1 exponential, out-of-quota policy 1 run as non-expedited. */
public final class WorkSpec {
    public String id;
    public String workerClassName;
    public int state;
    public String inputMergerClassName;
    public Data input;
    public Data output;
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;
    public Constraints constraints;
    public int runAttemptCount;
    public int backoffPolicy;
    public long backoffDelayDuration;
    public long periodStartTime;
    public long minimumRetentionDuration;
    public long scheduleRequestedAt;
    public boolean expedited;
    public int outOfQuotaPolicy;

    public WorkSpec() {
    }

    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
        this.state = 1;
        // Every spec built this way shares the single Data.EMPTY instance for input and output,
        // and Constraints.NONE for its constraints, so changes made through one spec show in all
        // of them.
        this.input = this.output = Data.EMPTY;
        this.constraints = Constraints.NONE;
        this.backoffPolicy = 1;
        this.backoffDelayDuration = 30000L;
        this.scheduleRequestedAt = -1L;
        this.outOfQuotaPolicy = 1;
    }
}

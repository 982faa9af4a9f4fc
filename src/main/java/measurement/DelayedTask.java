package measurement;

/** A job set to run later; scheduledTime is 0 when nothing is pending. */
public class DelayedTask {
    /**
     * volatile, so a time set on one thread is seen on others without locking.
     */
    public volatile long scheduledTime;
    public final Runnable job;

    public DelayedTask(Runnable job) {
        this.job = job;
    }

    public void fire() {
        job.run();
    }
}

package N;

/** Dispatches to one of two paths; j picks the first. */
public final class RunnablePathSelector {
    /**
     * Volatile so a change made on one thread is seen by the next dispatch.
     */
    public volatile boolean j;
}

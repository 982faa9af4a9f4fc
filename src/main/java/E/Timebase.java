package E;

/** The clock that a stream's timestamps come from. */
public enum Timebase {
    /**
     * Ordinals are UPTIME 0 and REALTIME 1; reordering changes ordinal and compareTo.
     */
    UPTIME,
    REALTIME
}

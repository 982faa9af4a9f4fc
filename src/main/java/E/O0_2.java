package E;

/** The clock that a stream's timestamps come from. */
public enum O0_2 {
    UPTIME,
    REALTIME
}

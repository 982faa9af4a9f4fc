package N;

/** Dispatches to one of two paths; j picks the first. */
public final class f_2 {
    public volatile boolean j;
}

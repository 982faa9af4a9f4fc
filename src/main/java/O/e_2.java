package O;

/** Dispatches to one of two paths; f picks the first. */
public final class e_2 {
    public volatile boolean f;
}

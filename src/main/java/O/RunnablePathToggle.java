package O;

/** Dispatches to one of two paths; f picks the first. */
public final class RunnablePathToggle {
    public volatile boolean f;
}

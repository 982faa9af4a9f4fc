package engine;

/** A drawable being loaded for a target, and the loader that started it. */
public final class DrawableLoadTask {
    /**
     * Both fields are untyped and final; the pair never changes after construction.
     */
    public final Object loader;
    public final Object drawable;

    public DrawableLoadTask(Object loader, Object drawable) {
        this.loader = loader;
        this.drawable = drawable;
    }
}

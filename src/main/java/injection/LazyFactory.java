package injection;

/** Builds the object it stands for each time it is asked. */
public interface LazyFactory {
    /**
     * A caller that needs one shared instance must keep the first result itself.
     */
    Object provide();
}

package pending;

/** Maps a successful task's result to the task that settles the continuation's target. */
public interface ResultTransform {
    /**
     * May throw; receives the successful task's value.
     */
    PendingResultImpl apply(Object result) throws Exception;
}

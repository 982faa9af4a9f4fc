package pending;

/** Maps a finished task to the task that settles the continuation's target. */
public interface TaskContinuation {
    /**
     * Receives the finished task whatever its outcome; may throw.
     */
    Object then(PendingResult task) throws Exception;
}

package pending;

/** Thrown by getResult() of a failed task; the cause is the task's exception. */
public class ResultExecutionException extends RuntimeException {

    /**
     * The cause is the task's exception; the message comes from the cause.
     */
    public ResultExecutionException(Throwable cause) {
        super(cause);
    }
}

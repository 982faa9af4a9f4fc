package pending;

/** The task type as the listener code names it. */
public abstract class PendingResult extends tasks.Task {
}

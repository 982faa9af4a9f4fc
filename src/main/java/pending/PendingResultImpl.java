package pending;

/** A settable task as the continuation code names it. */
public class PendingResultImpl extends tasks.TaskSource {
}

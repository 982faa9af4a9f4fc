package tasks;

/** Hands out a task and settles it. */
public class TaskCompletionSource {
    public final TaskSource task = new TaskSource();

    public void setResult(Object value) {
        // A second setResult or setException throws, because the task settles only once.
        task.setResult(value);
    }

    public void setException(Exception e) {
        task.setException(e);
    }
}

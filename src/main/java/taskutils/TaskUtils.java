package taskutils;

import java.util.ArrayList;

import responses.Source;
import tasks.TaskSource;

public final class TaskUtils {
    /** The error reply of a channel: [class name, message, cause]. */
    public static ArrayList errorAsList(Exception exception) {
        // Example: [IllegalStateException, "bad", "null"]. A missing cause becomes the string
        // "null", and a missing message stays null.
        ArrayList list = new ArrayList(3);
        list.add(exception.getClass().getSimpleName());
        list.add(exception.getMessage());
        list.add(String.valueOf(exception.getCause()));
        return list;
    }

    /** A task already completed with the source's response. */
    public static TaskSource asTask(Source source) {
        TaskSource task = new TaskSource();
        // Settled before it is returned, so listeners run as soon as they are added.
        task.setResult(source.response);
        return task;
    }
}

package sessions;

import tasks.Task;

/** Runs its job on its own executor and returns the task of its result. */
public interface TaskRunner {
    Task runOnExecutor();
}

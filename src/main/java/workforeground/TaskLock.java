package workforeground;

import java.util.concurrent.Semaphore;

/** Lets one task run at a time; released when the running task ends. */
public final class TaskLock extends Semaphore {

    public TaskLock() {
        // One permit: a second acquire waits until the first is released.
        super(1);
    }
}

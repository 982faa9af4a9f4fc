/*
 * Queues tasks under a lock and keeps at most one drain loop on the delegate at a time, so tasks
 * run one after another in the order they were submitted.
 */
package H;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs the tasks handed to it one at a time, in order, on a delegate executor. */
public class SerialExecutor implements Executor {
    public final Executor a;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean running;

    public SerialExecutor(Executor delegate) {
        this.a = delegate;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            // A live drain will poll this task itself, so only the first task after an idle spell
            // schedules a new drain.
            if (running) return;
            running = true;
        }
        a.execute(this::drain);
    }

    private void drain() {
        while (true) {
            Runnable next;
            synchronized (queue) {
                next = queue.poll();
                if (next == null) {
                    running = false;
                    return;
                }
            }
            next.run();
        }
    }
}

package app.runner;

import E.k0_2;
import E.p0_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ExecutorObserver
        implements androidx.lifecycle.Observer {

    /**
     * Starts true and is shared by every task this observer sends.
     */
    public final AtomicBoolean isFirst = new AtomicBoolean(true);
    public final H.f_2 executor;
    public final p0_2 listener;

    public ExecutorObserver(
                          H.f_2 executor,
                          p0_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Hands the new state on to the executor. */
    @Override
    public final void onChanged(Object o) {
        k0_2 state = (k0_2) o;
        C.c_2 task = new C.c_2(this, 15, state);
        // Each state change is handed to the executor instead of running on the caller's thread.
        executor.execute(task);
    }
}

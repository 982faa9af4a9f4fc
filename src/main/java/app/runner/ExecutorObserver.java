/*
 * Forwards each LiveData change to a listener through an executor: onChanged wraps the new state,
 * together with this observer, in a delivery task and queues it, so delivery happens wherever
 * executor runs its tasks.
 */
package app.runner;

import E.ObservableState;
import E.ObservableStateListener;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ExecutorObserver
        implements androidx.lifecycle.Observer {

    public final AtomicBoolean isFirst = new AtomicBoolean(true);
    public final H.SerialExecutor executor;
    public final ObservableStateListener listener;

    public ExecutorObserver(
                          H.SerialExecutor executor,
                          ObservableStateListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Hands the new state on to the executor. */
    @Override
    public final void onChanged(Object o) {
        // A value that is not an ObservableState throws ClassCastException here, before anything
        // is queued.
        ObservableState state = (ObservableState) o;
        C.ObservableStateDeliveryTask task = new C.ObservableStateDeliveryTask(this, 15, state);
        executor.execute(task);
    }
}

package C;

import E.ObservableState;

import app.runner.ExecutorObserver;

/** Runnable that runs one of several small tasks, chosen by {@code kind}. */
public final class ObservableStateDeliveryTask implements Runnable {
    public final Object a;
    public final int kind;
    public final Object b;

    public ObservableStateDeliveryTask(Object a, int kind, Object b) {
        this.a = a;
        this.kind = kind;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 15: {
                // A state change reaches the listener on the executor while the observer is active.
                ExecutorObserver observer = (ExecutorObserver) a;
                // When the flag is no longer set, a queued state is dropped instead of delivered.
                if (!observer.isFirst.get()) return;
                ObservableState state = (ObservableState) b;
                // An error takes precedence over the value; with no error the value is delivered
                // even when null.
                if (state.b == null) observer.listener.a(state.a);
                else observer.listener.b(state.b);
                return;
            }
            default:
                // Only kind 15 has an action here.
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

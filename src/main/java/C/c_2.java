package C;

import E.k0_2;

import app.runner.ExecutorObserver;

/** Runnable that runs one of several small tasks, chosen by {@code kind}. */
public final class c_2 implements Runnable {
    public final Object a;
    public final int kind;
    public final Object b;

    public c_2(Object a, int kind, Object b) {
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
                if (!observer.isFirst.get()) return;
                k0_2 state = (k0_2) b;
                if (state.b == null) observer.listener.a(state.a);
                else observer.listener.b(state.b);
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

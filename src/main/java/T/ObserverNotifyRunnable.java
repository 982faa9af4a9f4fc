package T;

/** Runnable that runs one of several small tasks, chosen by {@code kind}. */
public final class ObserverNotifyRunnable implements Runnable {
    public final Object a;
    public final int kind;
    public final Object b;

    public ObserverNotifyRunnable(Object a, int kind, Object b) {
        this.a = a;
        this.kind = kind;
        this.b = b;
    }

    @Override
    public final void run() {
        // Only kind 13 is handled: it hands b to a, cast to an observable state listener. Other
        // kinds throw.
        switch (kind) {
            case 13:
                ((E.ObservableStateListener) a).a(b);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

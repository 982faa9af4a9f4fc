package a0;

/** Runnable that runs one of several small tasks, chosen by {@code kind}. */
public final class EncoderEventRunnable implements Runnable {
    public final Object a;
    public final int kind;

    public EncoderEventRunnable(Object a, int kind) {
        this.a = a;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only kind 0 is handled: it tells listener a of the first output. Other kinds throw.
        switch (kind) {
            case 0:
                ((EncoderEventListener) a).a();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

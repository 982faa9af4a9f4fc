package a0;

/** Runnable that runs one of several small tasks, chosen by {@code kind}. */
public final class u_2 implements Runnable {
    public final Object a;
    public final int kind;

    public u_2(Object a, int kind) {
        this.a = a;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((l_2) a).a();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

package Q6;

import java.util.concurrent.Callable;

/** A remote config task, chosen by kind; kind 1 replaces the defaults. */
public final class e_2 implements Callable<Void> {
    private final h_2 a;
    private final int kind;
    private final d_2 b;

    public e_2(h_2 config, int kind, d_2 defaults) {
        a = config;
        this.kind = kind;
        b = defaults;
    }

    @Override
    public Void call() {
        switch (kind) {
            case 1:
                synchronized (a.c) {
                    a.c.clear();
                    a.c.putAll(b.a);
                }
                return null;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

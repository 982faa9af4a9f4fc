package Q6;

import java.util.concurrent.Executor;

/** Holds an app's remote configs; a() is the default one. */
public final class p_2 {
    private final Executor a;
    private h_2 b;

    public p_2(Executor executor) {
        a = executor;
    }

    public synchronized h_2 a() {
        if (b == null) b = new h_2(a);
        return b;
    }
}

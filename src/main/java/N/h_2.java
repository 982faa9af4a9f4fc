package N;

import java.util.concurrent.Executor;

/**
 * A video encoder session. States c: 1 not initialized, 2 initializing, 3 pending release, 4 ready,
 * 5 released.
 */
public final class h_2 {
    public final T.u_2 a;
    public final Executor d;
    public final Executor e;
    public int c = 1;
    public Object h;
    public g0.k j;
    public g0.k k;
    public g0.k l;
    public g0.k m;

    public h_2(T.u_2 encoderFactory, H.k sequentialExecutor, Executor executor) {
        this.a = encoderFactory;
        this.e = sequentialExecutor;
        this.d = executor;
    }
}

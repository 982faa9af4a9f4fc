package H9;

import java.util.concurrent.Executor;

/** A call whose callbacks run on an executor; b is the call it wraps. */
public final class l_2 {
    public final Executor a;
    public final e_2 b;

    public l_2(Executor callbackExecutor, e_2 delegate) {
        a = callbackExecutor;
        b = delegate;
    }
}

package g0;

import androidx.concurrent.futures.AbstractResolvableFuture;

/** A future completed from outside: b() gives its value, c() its failure. */
public class SettableListenableFuture extends AbstractResolvableFuture<Object> implements K5.ListenableObjectFuture {
    /**
     * False means the future was already settled and the value was not taken.
     */
    public final boolean b(Object value) {
        return set(value);
    }

    public final boolean c(Throwable error) {
        return setException(error);
    }
}

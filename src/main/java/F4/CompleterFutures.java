package F4;

import java.util.function.Consumer;

/** Makes futures that a resolver completes. */
public final class CompleterFutures {
    /** The resolver gets the new future to complete; if it throws, the future fails. */
    public static g0.SettableListenableFuture j(Consumer<g0.SettableListenableFuture> resolver) {
        g0.SettableListenableFuture future = new g0.SettableListenableFuture();
        try {
            resolver.accept(future);
        } catch (RuntimeException e) {
            future.c(e);
        }
        return future;
    }
}

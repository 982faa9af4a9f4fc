package F4;

import java.util.function.Consumer;

/** Makes futures that a resolver completes. */
public final class h_2 {
    /** The resolver gets the new future to complete; if it throws, the future fails. */
    public static g0.k j(Consumer<g0.k> resolver) {
        g0.k future = new g0.k();
        try {
            resolver.accept(future);
        } catch (RuntimeException e) {
            future.c(e);
        }
        return future;
    }
}

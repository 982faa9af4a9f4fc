package adapters;

import completer.Completer;
import completer.CompleterAttacher;
import completer.ProviderFuture;

public final class FutureUtils {
    /** A future the resolver settles through the completer it is handed; a throw fails it. */
    public static ProviderFuture fromCallback(CompleterAttacher resolver) {
        ProviderFuture future = new ProviderFuture();
        try {
            // The resolver's return value becomes the label; if it throws, the future fails with
            // that exception.
            future.label = resolver.attachCompleter(new Completer(future));
        } catch (Exception e) {
            future.setException(e);
        }
        return future;
    }
}

package completion;

import futures.FutureResult;

import java.util.concurrent.Executor;

/** A completer that can also tell when its future was cancelled. */
public class Completer extends completer.Completer {
    public Completer(FutureResult future) {
        super(future);
    }

    public void addCancellationListener(Runnable listener, Executor executor) {
        // The listener runs only if the future ends cancelled; a normal result or a failure skips
        // it.
        future.addListener(() -> {
            if (future.isCancelled()) {
                listener.run();
            }
        }, executor);
    }
}

package completer;

import futures.FutureResult;

/** Settles the future it was made for, once. */
public class Completer {
    public final FutureResult future;

    public Completer(FutureResult future) {
        this.future = future;
    }

    public boolean set(Object value) {
        // Returns whatever the future's set reports; the completer adds no checks of its own.
        return future.set(value);
    }

    public boolean setException(Throwable failure) {
        return future.setException(failure);
    }
}

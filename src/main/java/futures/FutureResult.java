package futures;

import androidx.concurrent.futures.AbstractResolvableFuture;

/** A future settled once with a value or an exception; listeners run on their executors after that. */
public class FutureResult extends AbstractResolvableFuture implements I.ListenableValueFuture {

    /**
     * Already done when returned, so listeners added later run at once on their executors.
     */
    public static FutureResult immediate(Object value) {
        FutureResult future = new FutureResult();
        future.set(value);
        return future;
    }

    @Override
    public boolean set(Object value) {
        // Returns false when the future was already settled; the first outcome wins.
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable failure) {
        return super.setException(failure);
    }
}

package futures;

import completion.Completer;
import executors.CameraExecutors;
import listenable.ListenableFuture;

import java.util.concurrent.ExecutionException;

/** Helpers between futures and completers. */
public final class Futures {
    private Futures() {}

    /** Once future is done, its value, failure or cancellation goes to completer. */
    public static void propagate(ListenableFuture future, Completer completer) {
        future.addListener(() -> {
            if (future.isCancelled()) {
                // Cancellation passes on as cancellation, not as an exception; false leaves a
                // running task uninterrupted.
                completer.future.cancel(false);
                return;
            }
            try {
                completer.set(future.get());
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (InterruptedException e) {
                completer.setException(e);
            }
        }, CameraExecutors.directExecutor());
    }
}

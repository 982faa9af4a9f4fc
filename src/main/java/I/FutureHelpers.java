package I;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;

/** Future helpers. */
public final class FutureHelpers {
    /** Once the future is done, hands its value (or its failure) to the callback on the executor. */
    public static void a(K5.ListenableObjectFuture future, BiConsumer<Object, Throwable> callback, Executor executor) {
        // The listener runs on executor only once the future is done, so get does not block.
        future.addListener(() -> {
            Object value;
            try {
                value = future.get();
            } catch (ExecutionException e) {
                // Unwraps ExecutionException so the callback sees the underlying failure.
                callback.accept(null, e.getCause());
                return;
            } catch (Exception e) {
                // Cancellation or interruption also reaches the callback as a failure with a null
                // value.
                callback.accept(null, e);
                return;
            }
            callback.accept(value, null);
        }, executor);
    }

    /** A future that follows the given one; cancelling it leaves the given one running. */
    public static K5.ListenableObjectFuture f(K5.ListenableObjectFuture future) {
        g0.SettableListenableFuture follower = new g0.SettableListenableFuture();
        // Nothing links follower back to future, so cancelling follower leaves future running.
        a(future, (value, error) -> {
            if (error == null) follower.b(value);
            else follower.c(error);
        }, Runnable::run);
        return follower;
    }
}

/*
 * Chains an asynchronous transform onto a future. When input completes, the transformer runs on
 * the given executor and must return another ExecutorFuture, whose outcome is then copied into the
 * returned FutureResult.
 */
package futures;

import app.tasks.ExecutorFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class FutureTransforms {
    /** Once input succeeds, runs transformer on executor and settles the result with the future it gives. */
    public static FutureResult transform(ExecutorFuture input, Transformer transformer, Executor executor) {
        FutureResult output = new FutureResult();
        input.addListener(() -> {
            try {
                ExecutorFuture next = (ExecutorFuture) transformer.apply(input.get());
                // The copy runs directly on whichever thread completes next.
                next.addListener(() -> copy(next, output), Runnable::run);
            } catch (Exception e) {
                // An ExecutionException from input.get is unwrapped so that output fails with the
                // input's own cause. A throw from the transformer, or a result that is not an
                // ExecutorFuture, also fails output.
                output.setException(e instanceof ExecutionException ? e.getCause() : e);
            }
        }, executor);
        return output;
    }

    private static void copy(ExecutorFuture from, FutureResult to) {
        try {
            to.set(from.get());
        } catch (ExecutionException e) {
            to.setException(e.getCause());
        } catch (Exception e) {
            to.setException(e);
        }
    }
}

/*
 * Blocks on a future until it yields a result or fails, and calls get again after each interrupt.
 */
package com.bumptech.glide;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class UninterruptibleFutures {

    /** Waits for the future, ignoring interrupts; the thread's interrupt flag is restored after. */
    public static Object s(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            // Setting the flag again lets later code see the interrupt, and the flag is also
            // restored when get throws ExecutionException or CancellationException.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}

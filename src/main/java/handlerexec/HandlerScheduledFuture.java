/*
 * Runs its callable when posted and settles the completer held in completerRef with the callable's
 * value or exception.
 */
package handlerexec;

import completion.Completer;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/** A callable posted to a handler; running it settles the completer it holds, once. */
public final class HandlerScheduledFuture implements Runnable {
    public final AtomicReference<Completer> completerRef = new AtomicReference<>();
    private final Callable callable;

    public HandlerScheduledFuture(Callable callable) {
        this.callable = callable;
    }

    @Override
    public void run() {
        // getAndSet(null) claims the completer atomically, so it is settled at most once. If the
        // reference was already cleared, run does nothing.
        Completer completer = completerRef.getAndSet(null);
        if (completer == null) {
            return;
        }
        try {
            completer.set(callable.call());
        } catch (Exception e) {
            completer.setException(e);
        }
    }
}

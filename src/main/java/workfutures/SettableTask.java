/*
 * Makes AbstractResolvableFuture's set and setException public and adds setFuture, which completes
 * this future with the result of another ExecutorFuture.
 */
package workfutures;

import androidx.concurrent.futures.AbstractResolvableFuture;

import app.tasks.ExecutorFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/** A future completed by set, setException or by following another future. */
public class SettableTask extends AbstractResolvableFuture implements ExecutorFuture {

    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable t) {
        return super.setException(t);
    }

    /** Completes this future the way other completes. */
    public boolean setFuture(ExecutorFuture other) {
        // A done future can't follow another, so it returns false without adding a listener.
        if (isDone()) {
            return false;
        }
        // The listener runs on the thread that completes other. An ExecutionException passes its
        // cause on, a cancellation cancels this future, and any other throw becomes this future's
        // failure.
        other.addListener(() -> {
            try {
                set(com.bumptech.glide.UninterruptibleFutures.s(other));
            } catch (ExecutionException e) {
                setException(e.getCause());
            } catch (CancellationException e) {
                cancel(false);
            } catch (Throwable t) {
                setException(t);
            }
        }, Runnable::run);
        // True only means the listener was attached.
        return true;
    }
}

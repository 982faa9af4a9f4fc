package tasks;

import java.util.concurrent.Executor;

import pending.CancelListener;
import pending.FailureListener;
import pending.SuccessListener;

/** A result that is settled once: with a value, an exception, or cancelled. */
public abstract class Task {

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    /**
     * Meant for successful tasks; TaskSource throws otherwise.
     */
    public abstract Object getResult();

    public abstract Exception getException();

    public abstract void addSuccessListener(Executor executor, SuccessListener listener);

    public abstract void addFailureListener(Executor executor, FailureListener listener);

    public abstract void addCancelListener(Executor executor, CancelListener listener);
}

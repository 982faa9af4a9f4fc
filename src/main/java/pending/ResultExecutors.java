package pending;

import concurrency.CallbackExecutor;

/**
 * direct adds no thread switch, so callbacks run before the calling method returns.
 */
public final class ResultExecutors {
    /** Runs each callback at once on the calling thread. */
    public static final CallbackExecutor direct = Runnable::run;
}

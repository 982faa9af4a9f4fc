package listenable;

import app.tasks.ExecutorFuture;

/** A future whose listeners run on chosen executors once it is done. */
public interface ListenableFuture extends ExecutorFuture {
}

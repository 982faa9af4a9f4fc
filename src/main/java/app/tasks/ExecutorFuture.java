/*
 * Future that also accepts completion listeners, each run on a given executor.
 */
package app.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutorFuture<T> extends Future<T> {

  void addListener(Runnable runnable, Executor executor);
}

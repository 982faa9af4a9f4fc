/*
 * A subtype of Executor with no extra methods, returned by Schedulers.
 */
package executors;

import java.util.concurrent.Executor;

public interface Scheduler extends Executor {
}

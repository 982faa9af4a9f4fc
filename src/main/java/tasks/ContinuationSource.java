/*
 * Continues from a finished task and returns the continuation's result.
 */
package tasks;

public interface ContinuationSource {
    Object continueWith(Task task);
}

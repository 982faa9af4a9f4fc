/*
 * Receives a task through one callback, onComplete.
 */
package listeners;

public interface ResultListener {
    void onComplete(tasks.Task task);
}

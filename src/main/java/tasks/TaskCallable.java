/*
 * Computes and returns one value when called, with no arguments.
 */
package tasks;

public interface TaskCallable {
    Object call();
}

/*
 * Supplies the current time as a long; EventStore seeds its metrics state with it.
 */
package persistence;

public interface Clock {
    long now();
}

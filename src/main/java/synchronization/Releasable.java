/*
 * Releases a given value that was held earlier by the caller.
 */
package synchronization;

public interface Releasable {
    void release(Object value);
}

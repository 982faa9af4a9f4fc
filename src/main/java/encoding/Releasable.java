/*
 * Declares a single release method that takes no arguments and returns nothing.
 */
package encoding;

public interface Releasable {
    void release();
}

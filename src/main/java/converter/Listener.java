/*
 * Declares a single no-argument callback, logD, which returns nothing.
 */
package converter;

public interface Listener {
    void logD();
}

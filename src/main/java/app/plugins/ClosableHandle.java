/*
 * Marker type: a Closeable with no members of its own.
 */
package app.plugins;

public interface ClosableHandle extends java.io.Closeable {
}

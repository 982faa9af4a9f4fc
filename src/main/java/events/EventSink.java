/*
 * Receives values one at a time through a single accept method.
 */
package events;

public interface EventSink {
    void accept(Object value);
}

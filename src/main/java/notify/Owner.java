/*
 * Declares one refresh callback for implementers to supply.
 */
package notify;

public interface Owner {
    void refresh();
}

/*
 * A marker interface that declares no methods.
 */
package notify;

public interface Notifier {
}

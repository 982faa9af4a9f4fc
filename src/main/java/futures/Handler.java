/*
 * Declares one call that is given a completer and returns Object.
 */
package futures;

public interface Handler {
    Object setFutureResult(concurrent.Completer completer);
}

/*
 * Hands a completer to the code that will settle its future.
 */
package completer;

public interface CompleterAttacher {
    Object attachCompleter(Completer completer);
}

package concurrent;

/** Sets the result of the future it is attached to. */
public class Completer extends completer.Completer {
    /**
     * Adds nothing; settling works as in completer.Completer.
     */
    public Completer(futures.FutureResult future) {
        super(future);
    }
}

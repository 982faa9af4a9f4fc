package futures;

/** A future whose result comes through the completer it is given once. */
public class ChainedFuture extends FutureResult {
    /**
     * Public and not final, so the completer can be set after construction.
     */
    public concurrent.Completer completer;
}

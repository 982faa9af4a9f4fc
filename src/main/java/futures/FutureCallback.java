package futures;

/** Gets the outcome of a future: its value, or the failure. */
public interface FutureCallback {
    /**
     * Receives the future's value when it succeeds; onFailure is for the failure.
     */
    void accept(Object value);

    void onFailure(Throwable error);
}

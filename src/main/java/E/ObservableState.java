package E;

/** One state of an observable: a value, or the error it failed with. */
public final class ObservableState {
    public final Object a;
    public final Throwable b;

    public ObservableState(Object value, Throwable error) {
        this.a = value;
        // A non-null error marks a failed state, and delivery then ignores the value.
        this.b = error;
    }
}

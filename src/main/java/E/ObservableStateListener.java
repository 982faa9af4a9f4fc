package E;

/** Listener of an observable's states: a new value, or the error that replaced it. */
public interface ObservableStateListener {
    /**
     * value may be null; a null value still arrives here, not as an error.
     */
    void a(Object value);

    void b(Throwable error);
}

package H9;

/** A call whose callbacks run on an executor; b is the call it wraps. */
public final class ExecutorCallbackCall {
    public final CancelableNetworkCall b;

    public ExecutorCallbackCall(CancelableNetworkCall delegate) {
        // b is fixed at construction; this class keeps no other state.
        b = delegate;
    }
}

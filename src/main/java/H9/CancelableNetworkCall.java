package H9;

/** A network call that can be cancelled. */
public interface CancelableNetworkCall {
    /** Whether the call was cancelled. */
    boolean y();
}

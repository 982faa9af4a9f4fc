package H9;

/** A call's response. */
public final class CallResponse {
}

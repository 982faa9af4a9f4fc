package H9;

/** Receives the outcome of a call: exactly one of the two methods runs. */
public interface CallOutcomeCallback {
    void onResponse(ExecutorCallbackCall call, CallResponse response);

    /**
     * The call is passed too, so one callback can serve several calls.
     */
    void onFailure(ExecutorCallbackCall call, Throwable t);
}

package G7;

/** The wrapped call's callback; c is the executor call it reports for. */
public final class ExecutorCallCallback {
    public final H9.ExecutorCallbackCall c;

    public ExecutorCallCallback(H9.ExecutorCallbackCall call) {
        c = call;
    }
}

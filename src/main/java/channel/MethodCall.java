package channel;

/** A method name with its arguments, as a channel delivers it. */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    /**
     * Neither field is checked; arguments is kept exactly as decoded.
     */
    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}

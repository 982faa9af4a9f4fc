package platformviews;

/** Answers one method call. */
public interface Reply {
    void success(Object result);

    /**
     * Arguments are in the order details, code, message.
     */
    void error(Object details, String code, String message);

    void notImplemented();
}

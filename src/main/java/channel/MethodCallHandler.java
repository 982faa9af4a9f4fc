/*
 * Receives a decoded method call and answers it through a platform-views reply.
 */
package channel;

public interface MethodCallHandler {
    void onMethodCall(MethodCall methodCall, platformviews.Reply reply);
}

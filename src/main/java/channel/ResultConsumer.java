/*
 * Receives an outcome as an error code paired with an error message.
 */
package channel;

public interface ResultConsumer {
    void onResult(String errorCode, String errorMessage);
}

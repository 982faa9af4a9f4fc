/*
 * Unchecked Gson parse error, built from a message or from a wrapped cause.
 */
package adapters;

public class JsonFormatException extends com.google.gson.JsonParseException {
    public JsonFormatException(String message) {
        super(message);
    }

    public JsonFormatException(Throwable cause) {
        super(cause);
    }
}

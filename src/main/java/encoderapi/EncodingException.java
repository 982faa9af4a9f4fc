package encoderapi;

/** A value could not be encoded. */
public final class EncodingException extends RuntimeException {
    /**
     * Unchecked, so it passes through encode methods that declare only IOException.
     */
    public EncodingException(String message) {
        super(message);
    }
}

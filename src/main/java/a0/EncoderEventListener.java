package a0;

/** Hears an encoder's events. */
public interface EncoderEventListener {
    /** The encoder gave its first output. */
    void a();

    /**
     * Called when the encoder fails, with the failure as error.
     */
    void e(EncodeException error);
}

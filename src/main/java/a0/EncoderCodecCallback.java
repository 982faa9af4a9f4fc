package a0;

/** Callback of the codec of encoder k. */
public final class EncoderCodecCallback {
    public final MediaCodecEncoder k;

    /**
     * Keeps the encoder whose codec events this handles.
     */
    public EncoderCodecCallback(MediaCodecEncoder encoder) {
        this.k = encoder;
    }
}

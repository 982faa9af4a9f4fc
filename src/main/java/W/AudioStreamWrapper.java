package W;

/** An audio stream wrapper around the platform stream g. */
public final class AudioStreamWrapper {
    public final AudioRecordStream g;

    /**
     * Keeps the stream it wraps; no copy is made.
     */
    public AudioStreamWrapper(AudioRecordStream stream) {
        this.g = stream;
    }
}

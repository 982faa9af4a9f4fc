package T;

/** Hears whether an audio stream is silenced. */
public interface AudioSilenceListener {
    /**
     * Receives the platform's silenced flag for this stream, on the stream's executor.
     */
    void a(boolean silenced);
}

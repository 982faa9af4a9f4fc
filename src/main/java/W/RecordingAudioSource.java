package W;

/** An audio source. States g: 1 configured, 2 started, 3 released. */
public final class RecordingAudioSource {
    /**
     * New sources start in state 1, configured.
     */
    public int g = 1;
    public H.SequentialExecutor j;
    public O.PersonalizationLogger k;
}

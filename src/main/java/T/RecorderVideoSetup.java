package T;

/** Sets up the recorder's video for a surface request. */
public final class RecorderVideoSetup {
    public final VideoRecorder g;

    /**
     * Keeps the recorder whose video this sets up.
     */
    public RecorderVideoSetup(VideoRecorder recorder) {
        this.g = recorder;
    }
}

package video;

/** The audio of a recording; channelCount -1 lets the recorder choose, 0 means no audio. */
public final class AudioSpec {
    public final int channelCount;

    public AudioSpec(int channelCount) {
        // Any count is accepted; -1 and 0 keep the meanings above.
        this.channelCount = channelCount;
    }
}

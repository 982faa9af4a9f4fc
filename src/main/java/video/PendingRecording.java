package video;

import android.content.Context;

/** A recording set up on a recorder but not started. */
public final class PendingRecording {
    public final Context context;
    public final Recorder recorder;
    public final FileOutputOptions outputOptions;
    /**
     * Starts false, Java's default; the constructor sets only the other fields.
     */
    public boolean audioEnabled;

    public PendingRecording(Context context, Recorder recorder, FileOutputOptions outputOptions) {
        this.context = context;
        this.recorder = recorder;
        this.outputOptions = outputOptions;
    }
}

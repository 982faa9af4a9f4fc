package W;

import android.media.AudioRecord;

import java.util.concurrent.atomic.AtomicBoolean;

/** An audio stream read from the platform AudioRecord a. */
public final class AudioRecordStream {
    public final AudioRecord a;
    public final AtomicBoolean d = new AtomicBoolean();
    public final AtomicBoolean e = new AtomicBoolean();
    public T.AudioSilenceListener h;
    public H.SequentialExecutor i;
    public AudioSilenceRecordingCallback k;

    public AudioRecordStream(AudioRecord record) {
        this.a = record;
    }

    /** Fails once the stream is released. */
    public final void a() {
        // e is the released flag: the check passes only while e is false.
        q6.StatePreconditions.n("AudioStream has been released.", !e.get());
    }
}

package W;

import android.media.AudioRecord;

import java.util.concurrent.atomic.AtomicBoolean;

/** An audio stream read from the platform AudioRecord a. */
public final class h_2 {
    public final AudioRecord a;
    public final AtomicBoolean d = new AtomicBoolean();
    public final AtomicBoolean e = new AtomicBoolean();
    public T.z_2 h;
    public H.k i;
    public g_2 k;

    public h_2(AudioRecord record) {
        this.a = record;
    }

    /** Fails once the stream is released. */
    public final void a() {
        q6.u0_2.n("AudioStream has been released.", !e.get());
    }
}

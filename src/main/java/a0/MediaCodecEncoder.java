package a0;

import android.media.MediaCodec;
import android.media.MediaFormat;

/**
 * An encoder around codec e. States D: 1 configured, 2 started, 3 paused, 4 stopping, 5 pending
 * start, 6 pending start paused, 7 pending release, 8 error, 9 released.
 */
public final class MediaCodecEncoder {
    public final String a_5;
    public final MediaCodec e;
    public final MediaFormat c;
    public final Object f;
    public int D = 1;
    /** The source signalled its end. */
    public boolean A;
    /** The codec was only flushed after the end of stream. */
    public boolean z;

    public MediaCodecEncoder(String tag, MediaCodec codec, MediaFormat format, Object input) {
        this.a_5 = tag;
        this.e = codec;
        this.c = format;
        this.f = input;
    }

    public final void i(int state) {
        D = state;
    }

    public final void k() {
        // The codec starts before the state changes, so a failed start leaves D unchanged.
        e.start();
        i(2);
    }

    public final void e() {
        i(3);
    }

    /** Resets the codec and configures it again. */
    public final void h() {
        // Reset leaves the codec unconfigured, so it is configured again at once; z is cleared
        // with it.
        e.reset();
        z = false;
        // No surface and no crypto; the flag makes the codec an encoder.
        e.configure(c, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    }

    public final void f() {
        e.release();
        i(9);
    }
}

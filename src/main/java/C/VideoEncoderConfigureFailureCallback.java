package C;

import java.util.function.BiConsumer;

/** Follows a video encoder session's configure future: a failure releases the session. */
public final class VideoEncoderConfigureFailureCallback implements BiConsumer<Object, Throwable> {
    public final N.VideoEncoderSession a;

    public VideoEncoderConfigureFailureCallback(N.VideoEncoderSession session, int kind) {
        this.a = session;
    }

    @Override
    public final void accept(Object encoder, Throwable error) {
        // A successful configure needs nothing here.
        if (error == null) return;
        n9.CameraLogger.l("VideoEncoderSession", "VideoEncoder configuration failed.", error);
        // 5 marks the session released; j is then completed with null.
        a.c = 5;
        a.j.b(null);
    }
}

package C;

import java.util.function.BiConsumer;

/** Follows a video encoder session's configure future: a failure releases the session. */
public final class S_2 implements BiConsumer<Object, Throwable> {
    public final N.h_2 a;

    public S_2(N.h_2 session, int kind) {
        this.a = session;
    }

    @Override
    public final void accept(Object encoder, Throwable error) {
        if (error == null) return;
        n9.l_2.l("VideoEncoderSession", "VideoEncoder configuration failed.", error);
        a.c = 5;
        a.j.b(null);
    }
}

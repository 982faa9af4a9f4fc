package T;

import java.util.function.Consumer;

/** Keeps a session's completer: kind 0 the released one, kind 1 the ready-to-release one. */
public final class SessionCompleterSetter implements Consumer<g0.SettableListenableFuture> {
    public final N.VideoEncoderSession a;
    public final int kind;

    public SessionCompleterSetter(N.VideoEncoderSession session, int kind) {
        this.a = session;
        this.kind = kind;
    }

    @Override
    public final void accept(g0.SettableListenableFuture completer) {
        // Any kind other than 0 stores into l, so kinds above 1 act as kind 1.
        if (kind == 0) a.j = completer;
        else a.l = completer;
    }
}

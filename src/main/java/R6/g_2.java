package R6;

import java.util.function.Consumer;

/** Makes the session's video encoder for a surface request; the session is then ready. */
public final class g_2 implements Consumer<g0.k> {
    public final N.h_2 a;
    public final C.B0_2 b;
    public final E.O0_2 c;
    public final V.a_2 d;
    public final T.e_2 e;

    public g_2(N.h_2 session, C.B0_2 request, E.O0_2 timebase, V.a_2 profiles, T.e_2 mediaSpec) {
        this.a = session;
        this.b = request;
        this.c = timebase;
        this.d = profiles;
        this.e = mediaSpec;
    }

    @Override
    public final void accept(g0.k completer) {
        Object encoder = a.a.a(a.d, b, c, e, d);
        a.c = 4;
        completer.b(encoder);
    }
}

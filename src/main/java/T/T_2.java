package T;

import java.util.function.Consumer;

/** Keeps a session's completer: kind 0 the released one, kind 1 the ready-to-release one. */
public final class T_2 implements Consumer<g0.k> {
    public final N.h_2 a;
    public final int kind;

    public T_2(N.h_2 session, int kind) {
        this.a = session;
        this.kind = kind;
    }

    @Override
    public final void accept(g0.k completer) {
        if (kind == 0) a.j = completer;
        else a.l = completer;
    }
}

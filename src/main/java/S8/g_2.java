package S8;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A result callback, chosen by kind; kind 4 ignores the result. */
public final class g_2 implements Function1<Object, Unit> {
    private final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object result) {
        switch (kind) {
            case 4:
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

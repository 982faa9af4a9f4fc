/*
 * A Kotlin one-argument callback whose behavior is fixed at construction by kind; only kind 4 is
 * handled.
 */
package S8;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A result callback, chosen by kind; kind 4 ignores the result. */
public final class IgnoreResultCallback implements Function1<Object, Unit> {
    private final int kind;

    public IgnoreResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object result) {
        switch (kind) {
            case 4:
                return Unit.INSTANCE;
            default:
                // Other kinds are not rejected when built, only here on the first call.
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

package M8;

import kotlin.jvm.internal.Intrinsics;

/** Null checks for parameters declared non-null. */
public final class ParameterNullChecks {
    public static void f(Object value, String name) {
        // Throws when value is null, with name in the message.
        Intrinsics.checkNotNullParameter(value, name);
    }
}

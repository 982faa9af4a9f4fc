/*
 * Hands a parameter null check to the Kotlin runtime intrinsic.
 */
package intrinsics;

public final class NullChecks {
    public static void checkParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}

package concurrency;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class Continuations {

    /** The continuation as its dispatcher wraps it, or itself when it has none. */
    public static Continuation intercepted(Continuation continuation) {
        // Resume through the result, so execution moves to the dispatcher's thread.
        return IntrinsicsKt.intercepted(continuation);
    }
}

package results;

import kotlin.ResultKt;

public final class Results {

    /** A kotlin.Result value holding the exception as a failure. */
    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}

package errors;

import android.util.Log;

import java.util.ArrayList;

public final class ErrorUtils {
    /** The error reply of a channel: [class name, text, cause and stack trace]. */
    public static ArrayList toErrorList(Throwable exception) {
        ArrayList list = new ArrayList(3);
        list.add(exception.getClass().getSimpleName());
        list.add(exception.toString());
        // A null cause shows as the text "null" in this entry.
        list.add("Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        return list;
    }
}

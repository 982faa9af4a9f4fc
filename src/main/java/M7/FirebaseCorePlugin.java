package M7;

import com.google.firebase.FirebaseOptions;

import java.util.HashMap;

/** The Firebase core plugin. */
public final class FirebaseCorePlugin {
    /** Custom auth domains, by app name. */
    public static final HashMap c = new HashMap();

    /** The options' api key, app id, sender id and project id. */
    public static FirebaseOptionsMessage d(FirebaseOptions options) {
        FirebaseOptionsMessage out = new FirebaseOptionsMessage();
        // Only these four options are copied, each exactly as the options hold it, null included.
        out.a = options.getApiKey();
        out.b = options.getApplicationId();
        out.c = options.getGcmSenderId();
        out.d = options.getProjectId();
        return out;
    }
}

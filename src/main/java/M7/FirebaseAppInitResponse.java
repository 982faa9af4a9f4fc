package M7;

import java.util.Map;

/** The answer to an app's initialize: name, options, collection flag and plugin constants. */
public final class FirebaseAppInitResponse {
    public String a;
    public FirebaseOptionsMessage b;
    public Boolean c;
    /**
     * Every field starts null; nothing in this class fills them in.
     */
    public Map d;
}

package M7;

/** A Firebase app's options as sent to Dart. */
public final class FirebaseOptionsMessage {
    public String a;
    public String b;
    public String c;
    /**
     * a api key, b app id, c sender id, d project id, as FirebaseCorePlugin.d fills them.
     */
    public String d;
}

package M7;

/** A Firebase app's options as sent to Dart. */
public final class i_2 {
    public String a;
    public String b;
    public String c;
    public String d;
}

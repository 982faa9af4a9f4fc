package a0;

/** An encoder failure. */
public final class g_2 extends Exception {
    public g_2(String message, Throwable cause) {
        super(message, cause);
    }
}

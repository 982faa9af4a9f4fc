package a0;

/** Hears an encoder's events. */
public interface l_2 {
    /** The encoder gave its first output. */
    void a();

    void e(g_2 error);
}

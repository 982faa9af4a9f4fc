package W;

/** An audio source. States g: 1 configured, 2 started, 3 released. */
public final class c_2 {
    public int g = 1;
    public H.k j;
    public O.g_2 k;
}

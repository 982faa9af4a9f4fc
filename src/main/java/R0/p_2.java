package R0;

/** Emoji config whose font comes from a font provider; a loads it. */
public final class p_2 {
    public final o_2 a;

    public p_2(o_2 loader) {
        a = loader;
    }
}

package a0;

/** Callback of the codec of encoder k. */
public final class v_2 {
    public final x_2 k;

    public v_2(x_2 encoder) {
        this.k = encoder;
    }
}

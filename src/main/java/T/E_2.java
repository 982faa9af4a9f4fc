package T;

/** Sets up the recorder's video for a surface request. */
public final class E_2 {
    public final G_2 g;

    public E_2(G_2 recorder) {
        this.g = recorder;
    }
}

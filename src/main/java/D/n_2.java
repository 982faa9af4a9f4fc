package D;

/** The player's media sources; i gets their events. */
public final class n_2 {
    public final j1.e_2 i;

    public n_2(j1.e_2 eventListener) {
        i = eventListener;
    }
}

package i1;

/** Forwards a media source's events to the source list's listener; c is the source list. */
public final class E_2 {
    public final D.n_2 c;

    public E_2(D.n_2 sourceList) {
        c = sourceList;
    }
}

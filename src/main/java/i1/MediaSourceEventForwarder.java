package i1;

/** Forwards a media source's events to the source list's listener; c is the source list. */
public final class MediaSourceEventForwarder {
    public final D.MediaSourceList c;

    /**
     * c is final and set only here.
     */
    public MediaSourceEventForwarder(D.MediaSourceList sourceList) {
        c = sourceList;
    }
}

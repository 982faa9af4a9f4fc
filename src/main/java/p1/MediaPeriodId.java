package p1;

/** Identifies a media period by the uid of its timeline period (a). */
public final class MediaPeriodId {
    /**
     * No equals is defined, so two ids compare by identity, not by periodUid.
     */
    public final Object a;

    public MediaPeriodId(Object periodUid) {
        a = periodUid;
    }
}

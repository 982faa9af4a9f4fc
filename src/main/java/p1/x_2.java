package p1;

/** Identifies a media period by the uid of its timeline period (a). */
public final class x_2 {
    public final Object a;

    public x_2(Object periodUid) {
        a = periodUid;
    }
}

package timing;

/** The wall clock of the event runtime. */
public final class WallTimeSource {
    public final int kind;

    public WallTimeSource(int kind) {
        this.kind = kind;
    }
}

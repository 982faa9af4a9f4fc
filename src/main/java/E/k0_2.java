package E;

/** One state of an observable: a value, or the error it failed with. */
public final class k0_2 {
    public final Object a;
    public final Throwable b;

    public k0_2(Object value, Throwable error) {
        this.a = value;
        this.b = error;
    }
}

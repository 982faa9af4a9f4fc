package I;

/** A future that is already done: kind 1 holds a failure, any other kind a value. */
public final class n_2 extends g0.k {
    public n_2(Object value, int kind) {
        if (kind == 1) c((Throwable) value);
        else b(value);
    }
}

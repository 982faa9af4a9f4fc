package I;

/** A future that is already done: kind 1 holds a failure, any other kind a value. */
public final class ImmediateFuture extends g0.SettableListenableFuture {
    public ImmediateFuture(Object value, int kind) {
        // For kind 1, value must be a Throwable, or the cast throws.
        if (kind == 1) c((Throwable) value);
        else b(value);
    }
}

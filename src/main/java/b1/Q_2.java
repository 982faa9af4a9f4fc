package b1;

/** A timeline period, filled in as a scratch object; a is its uid. */
public final class Q_2 {
    public Object a;
}

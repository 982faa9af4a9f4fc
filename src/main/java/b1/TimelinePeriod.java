package b1;

/** A timeline period, filled in as a scratch object; a is its uid. */
public final class TimelinePeriod {
    /**
     * The scratch object is refilled, so read a before the next fill.
     */
    public Object a;
}

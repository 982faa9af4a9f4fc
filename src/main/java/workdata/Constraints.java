package workdata;

/** What a work request needs before it runs; network type 1 means none needed, delays -1 none. */
public final class Constraints {
    public static final Constraints NONE = new Constraints(0);
    public int requiredNetworkType;
    public boolean requiresCharging;
    public boolean requiresDeviceIdle;
    public boolean requiresBatteryNotLow;
    public boolean requiresStorageNotLow;
    public long triggerContentUpdateDelay;
    public long triggerMaxContentDelay;
    public ContentUriTriggers contentUriTriggers;

    static {
        // Set after construction because the constructor ignores its argument and stores nothing.
        NONE.requiredNetworkType = 1;
        NONE.triggerContentUpdateDelay = -1L;
        NONE.triggerMaxContentDelay = -1L;
        NONE.contentUriTriggers = new ContentUriTriggers();
    }

    /**
     * kind is unused; every field starts at Java's default of 0, false or null.
     */
    public Constraints(int kind) {
    }
}

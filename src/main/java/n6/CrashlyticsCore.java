package n6;

/** Crashlytics' core; h is its controller. */
public final class CrashlyticsCore {
    /**
     * Fixed at construction; the controller is never replaced.
     */
    public final CrashlyticsController h;

    public CrashlyticsCore(CrashlyticsController controller) {
        h = controller;
    }
}

package N7;

/** The Crashlytics plugin. */
public final class CrashlyticsPlugin {
    /** Whether Crashlytics collects for the app: its data collection default. */
    public static Boolean a(CrashlyticsPlugin plugin, a6.FirebaseAppBase app) {
        // A null default counts as false, since only TRUE equals TRUE.
        return Boolean.TRUE.equals(app.k());
    }
}

package N7;

/** The Crashlytics plugin. */
public final class e_2 {
    /** Whether Crashlytics collects for the app: its data collection default. */
    public static Boolean a(e_2 plugin, a6.f_2 app) {
        return Boolean.TRUE.equals(app.k());
    }
}

/*
 * Process-wide lazy singleton that holds the application context and a log initialized at
 * creation.
 */
package measurement;

import android.content.Context;

/** The one runtime of the process; made on first use with its log initialized. */
public final class MeasurementRuntime {
    private static MeasurementRuntime instance;

    public final Context context;
    public final ServiceLog log = new ServiceLog();

    private MeasurementRuntime(Context context) {
        this.context = context;
        log.initialize();
    }

    /**
     * Synchronized so that concurrent first calls create one instance, and later calls return that
     * first instance whatever context they pass.
     */
    public static synchronized MeasurementRuntime obtain(Context context, Object settings, Long initTime) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, so an activity context is
            // not held.
            instance = new MeasurementRuntime(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Throws IllegalStateException when the log is null or not yet initialized.
     */
    public static void ensureInitialized(ServiceLog log) {
        if (log == null) {
            throw new IllegalStateException("Component not created");
        }
        log.checkInitialized();
    }
}

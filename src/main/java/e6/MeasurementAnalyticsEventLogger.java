/*
 * Passes every event to the measurement SDK's logEvent, using an empty Bundle when the parameters
 * are null.
 */
package e6;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/** Logs analytics events to the measurement SDK. */
public final class MeasurementAnalyticsEventLogger implements AnalyticsEventLogger {
    private final AppMeasurementSdk a;

    public MeasurementAnalyticsEventLogger(AppMeasurementSdk sdk) {
        a = sdk;
    }

    @Override
    public void a(String origin, String name, Bundle params) {
        // This line guarantees the SDK receives a non-null bundle.
        a.logEvent(origin, name, params == null ? new Bundle() : params);
    }
}

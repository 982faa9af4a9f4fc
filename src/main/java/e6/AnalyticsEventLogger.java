/*
 * Declares one method that takes an event's origin, name and parameter bundle.
 */
package e6;

import android.os.Bundle;

/** Logs analytics events. */
public interface AnalyticsEventLogger {
    void a(String origin, String name, Bundle params);
}

// Stand-in for Google Analytics' measurement SDK: the host the app's analytics events are logged to.
package com.google.android.gms.measurement.api;

import android.os.Bundle;
import android.util.Log;

public class AppMeasurementSdk {
    /** Logs the event; this stand-in host sends it nowhere else. */
    public void logEvent(String origin, String name, Bundle params) {
        Log.i("FA", "Logging event: origin=" + origin + ", name=" + name + ", params=" + params);
    }
}

// Stand-in for Google Analytics' measurement SDK: the host the app's analytics events are logged to.
package com.google.android.gms.measurement.api;

import android.os.Bundle;

public class AppMeasurementSdk {
    /** Logs an event; the stand-in host keeps none. */
    public void logEvent(String origin, String name, Bundle params) {
    }
}

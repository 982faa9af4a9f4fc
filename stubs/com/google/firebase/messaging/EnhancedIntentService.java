// Stand-in for Firebase's intent service base: a service whose intents are handled one by one.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;

public abstract class EnhancedIntentService extends Service {
    /** Handles one intent delivered to the service. */
    public abstract void handleIntent(Intent intent);
}

// Stand-in for Firebase Core: the default app the Firebase services hang off, set up by initializeApp.
package com.google.firebase;

import android.content.Context;

import java.util.concurrent.Executors;

public class FirebaseApp extends a6.FirebaseAppBase {

    private static FirebaseApp defaultApp;

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context);
        }
        return defaultApp;
    }

    private FirebaseApp(Context context) {
        super("[DEFAULT]", FirebaseOptions.fromResource(context), true);
        // The remote config component that the app's Firebase libraries register, its tasks on one background thread.
        d.put(Q6.RemoteConfigComponent.class, new Q6.RemoteConfigComponent(Executors.newSingleThreadExecutor()));
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this "
                    + "process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

}

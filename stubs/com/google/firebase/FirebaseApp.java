// Stand-in for Firebase Core: the default app the Firebase services hang off, set up by initializeApp.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp extends a6.f_2 {

    private static FirebaseApp defaultApp;

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context);
        }
        return defaultApp;
    }

    private FirebaseApp(Context context) {
        super("[DEFAULT]", FirebaseOptions.fromResource(context), true);
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this "
                    + "process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

}

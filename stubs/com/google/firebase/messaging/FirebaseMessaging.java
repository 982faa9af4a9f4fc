// Stand-in for Firebase Cloud Messaging: the device's registration, which issues one token locally.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private boolean autoInitEnabled;

    private String token;

    /** The auto-init setting; b() reads it. */
    public final AutoInit e = new AutoInit();

    public final class AutoInit {
        public boolean b() {
            return isAutoInitEnabled();
        }
    }

    public static FirebaseMessaging c() {
        return getInstance();
    }

    public void i(Boolean enabled) {
        setAutoInitEnabled(enabled);
    }

    /**
     * @throws IllegalStateException when no default FirebaseApp was initialized.
     */
    public static synchronized FirebaseMessaging getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            // A random local UUID; real FCM gets its token from the server.
            token = UUID.randomUUID().toString();
        }
        return Tasks.forResult(token);
    }

}

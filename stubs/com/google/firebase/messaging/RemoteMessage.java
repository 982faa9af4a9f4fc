// Stand-in for Firebase Cloud Messaging's RemoteMessage: a push as delivered in the service intent's extras.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * @return The data payload: every extra but the "google."/"gcm." ones and "from".
     */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        // FCM also drops message_type and collapse_key; this stub keeps them.
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public long getSentTime() {
        Object time = bundle.get("google.sent_time");
        if (time instanceof Long) {
            return (Long) time;
        }
        return time instanceof String ? Long.parseLong((String) time) : 0L;
    }

}

// Stand-in for Firebase Core's FirebaseOptions: the keys that identify the app's Firebase project.
package com.google.firebase;

import android.content.Context;

public final class FirebaseOptions {
    private final String apiKey;
    private final String applicationId;
    private final String gcmSenderId;
    private final String projectId;

    public FirebaseOptions(String apiKey, String applicationId, String gcmSenderId, String projectId) {
        this.apiKey = apiKey;
        this.applicationId = applicationId;
        this.gcmSenderId = gcmSenderId;
        this.projectId = projectId;
    }

    /** The options from the app's string resources; a missing one is null. */
    public static FirebaseOptions fromResource(Context context) {
        // A missing google_app_id still gives options here, with a null id, unlike Firebase, whose
        // fromResource returns null in that case.
        return new FirebaseOptions(string(context, "google_api_key"),
                string(context, "google_app_id"), string(context, "gcm_defaultSenderId"),
                string(context, "project_id"));
    }

    private static String string(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getGcmSenderId() {
        return gcmSenderId;
    }

    public String getProjectId() {
        return projectId;
    }
}

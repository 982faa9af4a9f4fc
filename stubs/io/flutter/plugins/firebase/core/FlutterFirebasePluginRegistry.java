// Stand-in for FlutterFire core's plugin registry: the constants each registered Firebase plugin gives an app.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public final class FlutterFirebasePluginRegistry {
    private static final Map<String, Map<String, Object>> constants = new HashMap<>();

    /** Registers the constants the plugin on the given channel gives every app. */
    public static synchronized void registerPlugin(String channelName, Map<String, Object> pluginConstants) {
        constants.put(channelName, pluginConstants);
    }

    /** The registered plugins' constants, by channel name. */
    public static synchronized Task<Map<String, Object>> getPluginConstantsForFirebaseApp(
            a6.FirebaseAppBase app) {
        // Ignores app; FlutterFire asks each plugin per app.
        return Tasks.forResult(new HashMap<>(constants));
    }
}

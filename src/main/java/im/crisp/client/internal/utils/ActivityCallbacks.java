package im.crisp.client.internal.utils;

import android.content.DialogInterface;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the permission launchers of the registered fragments and runs their requests.
 */
public final class ActivityCallbacks
{

    public enum RequestType
    {
        LAUNCH_PERMISSION
    }

    private static final ActivityCallbacks INSTANCE = new ActivityCallbacks();

    private final Map<Fragment, ActivityResultLauncher<String[]>> launchers = new HashMap<>();
    private final Map<Fragment, ActivityResultCallback<Map<String, Boolean>>> callbacks = new HashMap<>();

    public static ActivityCallbacks getInstance()
    {
        return INSTANCE;
    }

    /**
     * Must run before the fragment is created, as launchers can only be registered then.
     */
    public void register(Fragment fragment)
    {
        launchers.put(fragment, fragment.registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), results -> onResults(fragment, results)));
    }

    public void unregister(Fragment fragment)
    {
        launchers.remove(fragment);
        callbacks.remove(fragment);
    }

    /**
     * Explains the request in a dialog; its confirm button launches the request, whose results go
     * to the callback.
     */
    public void requestPermissions(Fragment fragment, String[] permissions, String title, String message,
                                   int color, String confirm, String cancel, RequestType type,
                                   ActivityResultCallback<Map<String, Boolean>> callback)
    {
        AlertDialog dialog = new MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(confirm, (d, which) -> launch(fragment, permissions, type, callback))
            .setNegativeButton(cancel, null)
            .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
    }

    private void launch(Fragment fragment, String[] permissions, RequestType type,
                        ActivityResultCallback<Map<String, Boolean>> callback)
    {
        switch (type)
        {
            case LAUNCH_PERMISSION:
                callbacks.put(fragment, callback);
                launchers.get(fragment).launch(permissions);
                break;
        }
    }

    private void onResults(Fragment fragment, Map<String, Boolean> results)
    {
        // After a recreation the results reach a launcher whose fragment made no request.
        ActivityResultCallback<Map<String, Boolean>> callback = callbacks.remove(fragment);
        if (callback != null)
        {
            callback.onActivityResult(results);
        }
    }

}

package im.crisp.client.internal.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import im.crisp.client.R;

/**
 * Tells the chat cannot go on: confirm runs the callback's action, cancel closes the chat.
 */
public final class CloseDialogFragment extends DialogFragment
{

    public interface Callback
    {
        void onConfirm();

        void onCancel();
    }

    private Callback callback;

    public static CloseDialogFragment create(Callback callback)
    {
        CloseDialogFragment dialog = new CloseDialogFragment();
        dialog.callback = callback;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        return new MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.crisp_sdk_close_dialog_message)
            .setPositiveButton(R.string.crisp_sdk_close_dialog_confirm, (dialog, which) -> callback.onConfirm())
            .setNegativeButton(R.string.crisp_sdk_close_dialog_cancel, (dialog, which) -> callback.onCancel())
            .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog)
    {
        super.onCancel(dialog);
        callback.onCancel();
    }

}

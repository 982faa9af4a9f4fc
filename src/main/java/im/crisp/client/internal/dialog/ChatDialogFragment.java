package im.crisp.client.internal.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * The loading dialog shown until the chat session is joined.
 */
public final class ChatDialogFragment extends DialogFragment
{

    public static ChatDialogFragment create()
    {
        ChatDialogFragment dialog = new ChatDialogFragment();
        dialog.setCancelable(false);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(new ProgressBar(requireContext()));
        return dialog;
    }

}

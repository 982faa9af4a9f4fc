package im.crisp.client.internal.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import im.crisp.client.internal.content.FileContent;

/**
 * Shows one file of the conversation.
 */
public final class GalleryDialogFragment extends DialogFragment
{

    private static final String NAME = "name";
    private static final String URL = "url";

    public static GalleryDialogFragment create(FileContent fileContent)
    {
        // Kept in the arguments so the dialog can be restored after a recreation.
        Bundle arguments = new Bundle();
        arguments.putString(NAME, fileContent.getName());
        arguments.putString(URL, fileContent.getUrl());
        GalleryDialogFragment dialog = new GalleryDialogFragment();
        dialog.setArguments(arguments);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        return new MaterialAlertDialogBuilder(requireContext())
            .setTitle(requireArguments().getString(NAME))
            .setMessage(requireArguments().getString(URL))
            .create();
    }

}

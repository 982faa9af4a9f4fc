/*
 * Shows a bottom sheet with camera, photo and file buttons, and reports the user's choice to the
 * parent fragment manager as a fragment result. Each button gets a click listener with a fixed
 * selection code. That listener calls the matching select method, which posts the code under
 * RESULT_EXTRA with the key ATTACHMENT_REQUEST_CODE and then dismisses the sheet. Cancelling the
 * dialog posts RESULT_DISMISSED instead. Each time the dialog is shown, its sheet is forced to the
 * fully expanded state.
 */
package im.crisp.client.internal.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import im.crisp.client.R;

public final class AttachmentDialogFragment extends BottomSheetDialogFragment {

    /**
     * Listeners must register for this key on the parent fragment manager to receive the
     * selection. The result Bundle carries one int under RESULT_EXTRA.
     */
    public static final String ATTACHMENT_REQUEST_CODE = "im.crisp.client.internal.ui.fragment.dialog.AttachmentDialogFragment.ATTACHMENT_REQUEST_CODE";
    public static final String RESULT_EXTRA = "im.crisp.client.internal.ui.fragment.dialog.AttachmentDialogFragment.RESULT_EXTRA";
    /**
     * Zero means the sheet was cancelled. The three choices use distinct negative codes.
     */
    public static final int RESULT_DISMISSED = 0;
    public static final int RESULT_FILE = -1;
    public static final int RESULT_CAMERA = -2;
    public static final int RESULT_PHOTO = -3;

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // onCancel runs only when the dialog is cancelled, not on dismiss(). So a chosen option
        // does not also report RESULT_DISMISSED.
        sendResult(RESULT_DISMISSED);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Expansion waits for the show callback, when the dialog's sheet container exists and can
        // be looked up.
        dialog.setOnShowListener(new BottomSheetShowListener());
        return dialog;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflated without attaching to the container, because the fragment attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.crisp_sdk_fragment_dialog_attachment, container, false);
        view.findViewById(R.id.crisp_sdk_button_attachment_camera).setOnClickListener(new AttachmentClickListener(this, RESULT_CAMERA));
        view.findViewById(R.id.crisp_sdk_button_attachment_photo).setOnClickListener(new AttachmentClickListener(this, RESULT_PHOTO));
        view.findViewById(R.id.crisp_sdk_button_attachment_file).setOnClickListener(new AttachmentClickListener(this, RESULT_FILE));
        return view;
    }

    public static AttachmentDialogFragment newInstance() {
        return new AttachmentDialogFragment();
    }

    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
        // design_bottom_sheet is the Material library's container for the sheet content. Setting
        // STATE_EXPANDED shows the whole sheet rather than its collapsed peek height.
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void sendResult(int selection) {
        Bundle bundle = new Bundle();
        bundle.putInt(RESULT_EXTRA, selection);
        // A later result under the same key replaces any earlier result that no listener has
        // consumed yet.
        getParentFragmentManager().setFragmentResult(ATTACHMENT_REQUEST_CODE, bundle);
    }

    private void selectFile(View view) {
        sendResult(RESULT_FILE);
        // The result is posted before dismissing, while the fragment is still attached to its
        // parent manager.
        dismiss();
    }

    private void selectCamera(View view) {
        sendResult(RESULT_CAMERA);
        dismiss();
    }

    private void selectPhoto(View view) {
        sendResult(RESULT_PHOTO);
        dismiss();
    }

    private static final class BottomSheetShowListener implements DialogInterface.OnShowListener {

        @Override
        public void onShow(DialogInterface dialogInterface) {
            AttachmentDialogFragment.expandBottomSheet(dialogInterface);
        }
    }

    /**
     * Binds one button to the fragment and to the selection code fixed at construction.
     */
    private static final class AttachmentClickListener implements View.OnClickListener {

        private final AttachmentDialogFragment dialogFragment;
        private final int selection;

        AttachmentClickListener(AttachmentDialogFragment dialogFragment, int selection) {
            this.dialogFragment = dialogFragment;
            this.selection = selection;
        }

        @Override
        public void onClick(View view) {
            // Any code other than the three choices, such as RESULT_DISMISSED, falls through and
            // does nothing.
            switch (selection) {
                case RESULT_FILE:
                    dialogFragment.selectFile(view);
                    break;
                case RESULT_CAMERA:
                    dialogFragment.selectCamera(view);
                    break;
                case RESULT_PHOTO:
                    dialogFragment.selectPhoto(view);
                    break;
            }
        }
    }
}

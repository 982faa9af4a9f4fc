/*
 * Checks that AttachmentDialogFragment opens fully expanded and reports exactly one result per
 * use. A real ChatActivity is set up, and a result listener keyed by ATTACHMENT_REQUEST_CODE is
 * registered on the child FragmentManager of its content fragment; a new sheet is shown there for
 * each of the camera, photo and file buttons, then once more and cancelled. The recorded results
 * must come in that order, ending with RESULT_DISMISSED.
 */
package im.crisp.client.internal.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import im.crisp.client.R;
import im.crisp.client.external.ChatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AttachmentDialogFragmentTest {

    @Test
    public void sheetOpensExpandedAndReportsChoiceOrDismissal() {
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class).setup();
        ChatActivity activity = controller.get();
        // The sheet is shown on, and its result delivered through, the child manager of the
        // content fragment, so the listener must sit on that same manager.
        FragmentManager parent = activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getChildFragmentManager();
        List<Integer> results = new ArrayList<>();
        // The activity is the lifecycle owner, so results are delivered only while it is at least
        // started, which the set-up activity is.
        parent.setFragmentResultListener(AttachmentDialogFragment.ATTACHMENT_REQUEST_CODE, activity,
            (key, bundle) -> results.add(bundle.getInt(AttachmentDialogFragment.RESULT_EXTRA)));

        int[] buttons = {R.id.crisp_sdk_button_attachment_camera, R.id.crisp_sdk_button_attachment_photo,
            R.id.crisp_sdk_button_attachment_file};
        for (int button : buttons) {
            AttachmentDialogFragment sheet = AttachmentDialogFragment.newInstance();
            sheet.show(parent, null);
            // Idling runs the show transaction so that the dialog and its bottom sheet view exist
            // before they are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.from(sheet.getDialog().findViewById(R.id.design_bottom_sheet)).getState());
            sheet.getDialog().findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A button press must dismiss the sheet as well as report the choice, which leaves the
            // fragment with no dialog.
            assertNull(sheet.getDialog());
        }
        AttachmentDialogFragment sheet = AttachmentDialogFragment.newInstance();
        sheet.show(parent, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling, as a back press or an outside tap would, must still report RESULT_DISMISSED.
        sheet.getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(AttachmentDialogFragment.RESULT_CAMERA, AttachmentDialogFragment.RESULT_PHOTO,
            AttachmentDialogFragment.RESULT_FILE, AttachmentDialogFragment.RESULT_DISMISSED), results);
        controller.pause().stop().destroy();
    }
}

package im.crisp.client.internal.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The debug options sheet.
 */
public final class OptionsSheetFragment extends BottomSheetDialogFragment
{

    public static OptionsSheetFragment create()
    {
        return new OptionsSheetFragment();
    }

}

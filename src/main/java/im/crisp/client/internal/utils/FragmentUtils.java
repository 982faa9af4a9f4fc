package im.crisp.client.internal.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public final class FragmentUtils
{

    private FragmentUtils()
    {
    }

    /**
     * A fragment is alive while it is added, not being removed, and its activity is not finishing.
     */
    public static boolean isAlive(Fragment fragment)
    {
        Activity activity = fragment.getActivity();
        // getActivity() is null once the fragment is detached, so it is tested before
        // isFinishing() is called.
        return fragment.isAdded() && !fragment.isRemoving() && activity != null && !activity.isFinishing();
    }

}

/*
 * Starts the chat activity under Robolectric, posts a session-joined event and prints the
 * fragments and view tree before and after it. The test then asserts that one top-level fragment
 * remains and tears the activity down.
 */
package im.crisp.client.external;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import im.crisp.client.internal.event.EventManager;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts ChatActivity and prints what it shows while loading and once a session is joined.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatUiStartTest {

    @Test
    public void startsChatActivity() {
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class).setup();
        ChatActivity activity = controller.get();
        // Idling the main looper runs the work posted during setup before the first print.
        shadowOf(Looper.getMainLooper()).idle();
        print(activity, "Loading:");
        // The event manager singleton delivers the session-joined event to its listeners, and the
        // next idle lets the resulting UI work finish.
        EventManager.getInstance().post(l -> l.onSessionJoined(new SessionJoinedEvent("session", false)));
        shadowOf(Looper.getMainLooper()).idle();
        print(activity, "Session joined:");
        // After the session joins, the activity still holds exactly one top-level fragment.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        controller.pause().stop().destroy();
    }

    /**
     * Prints each top-level fragment and its child fragments, marking the hidden ones, then walks
     * the content view with a two-space indent.
     */
    private static void print(ChatActivity activity, String title) {
        System.out.println(title);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            System.out.println("  " + fragment.getClass().getSimpleName());
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                System.out.println("    " + child.getClass().getSimpleName() + (child.isHidden() ? " (hidden)" : ""));
            }
        }
        print(activity.findViewById(android.R.id.content), "  ");
    }

    /**
     * Depth-first and recursive, adding two spaces per level. A view's resource entry name appears
     * only when it has an id, and a suffix appears only when the view is not VISIBLE.
     */
    private static void print(View view, String indent) {
        String id = view.getId() != View.NO_ID ? view.getResources().getResourceEntryName(view.getId()) : "";
        int visibility = view.getVisibility();
        System.out.println(indent + view.getClass().getSimpleName() + " " + id
            + (visibility == View.VISIBLE ? "" : visibility == View.GONE ? " (gone)" : " (invisible)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

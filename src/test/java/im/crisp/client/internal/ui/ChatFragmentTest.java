/*
 * Exercises ChatFragment, the content fragment of ChatActivity, by posting listener events through
 * EventManager, advancing the main looper, and checking which child fragments, dialogs and views
 * end up shown. setUp configures the website id before the activity lifecycle runs, then keeps the
 * content fragment's child manager for lookups. The helpers wrap post-then-idle, clock advances,
 * and lookups by placeholder id and by the dialog tag on the activity's manager.
 */
package im.crisp.client.internal.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.FirebaseApp;

import im.crisp.client.R;
import im.crisp.client.external.ChatActivity;
import im.crisp.client.external.Crisp;
import im.crisp.client.external.notification.CrispNotificationClient;
import im.crisp.client.internal.cache.ChatCache;
import im.crisp.client.internal.channels.ChannelList.Channel;
import im.crisp.client.internal.content.FileContent;
import im.crisp.client.internal.dialog.ChatDialogFragment;
import im.crisp.client.internal.dialog.CloseDialogFragment;
import im.crisp.client.internal.dialog.GalleryDialogFragment;
import im.crisp.client.internal.error.ChannelsException;
import im.crisp.client.internal.event.EventManager;
import im.crisp.client.internal.model.ConversationEvent.Conversation;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.theme.ThemeColors;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    private ActivityController<ChatActivity> controller;
    private ChatActivity activity;
    private FragmentManager children;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(ChatActivity.class);
        // Configuration happens on the built but not yet created activity so that onCreate already
        // sees the website id.
        Crisp.configure(controller.get(), "site");
        activity = controller.setup().get();
        // Runs work posted during setup so that the child fragments exist before their manager is
        // read.
        idle(0);
        children = chat().getChildFragmentManager();
    }

    @After
    public void tearDown() {
        // Some tests destroy or finish the activity themselves, so teardown only takes it through
        // pause, stop and destroy when it is not yet destroyed.
        if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
    }

    private ChatFragment chat() {
        return (ChatFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Listeners run on the main looper, so each event is followed by an idle before anything is
     * asserted.
     */
    private void post(Consumer<EventManager.Listener> event) {
        EventManager.getInstance().post(event);
        idle(0);
    }

    /**
     * idleFor advances the fake clock as well, which the delay checks below rely on.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Fragment at(int id) {
        return children.findFragmentById(id);
    }

    private int shown(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private Fragment dialog() {
        return activity.getSupportFragmentManager().findFragmentByTag("im.crisp.client.dialog");
    }

    @Test
    public void opensChatBehindLoadingDialog() {
        // Starting state: header present, helpdesk hidden, chat visible, a loading dialog on top,
        // and the fragment view invisible until a session is joined; a back press finishes the
        // activity.
        assertTrue(at(R.id.crisp_sdk_fragment_header_placeholder) instanceof HeaderFragment);
        assertTrue(children.findFragmentByTag("im.crisp.client.helpdesk").isHidden());
        assertTrue(children.findFragmentByTag("im.crisp.client.chat").isVisible());
        assertTrue(dialog() instanceof ChatDialogFragment);
        assertEquals(View.INVISIBLE, chat().getView().getVisibility());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sessionJoinedDismissesDialogAndRefreshesNotifications() {
        // Firebase must be initialized for the token refresh; the token is cleared and
        // notifications are switched off first, so the asserts below show the join set them again.
        FirebaseApp.initializeApp(activity);
        ChatCache cache = ChatCache.getInstance();
        cache.setSettings(new SettingsEvent("site", "s1"));
        cache.setNotificationToken(null);
        cache.setNotificationEnabled(false);
        // A feedback toggle is posted just before the join; after the join no feedback fragment is
        // present.
        post(l -> l.onFeedbackToggleRequested());
        post(l -> l.onSessionJoined(new SessionJoinedEvent("s1", true)));
        assertNull(dialog());
        assertEquals(View.VISIBLE, chat().getView().getVisibility());
        assertNull(at(R.id.crisp_sdk_fragment_feedback_placeholder));
        assertNotNull(cache.getNotificationToken());
        assertTrue(cache.isNotificationEnabled());
    }

    @Test
    public void settingsUpdateRecreatesOnlyOnThemeChange() {
        // The status bar is zeroed so the repaint to the regular BLUE colour can be seen, with the
        // same activity instance kept.
        activity.getWindow().setStatusBarColor(0);
        post(l -> l.onSettingsUpdated(null));
        assertEquals(ThemeColors.Color.BLUE.getRegular(activity), activity.getWindow().getStatusBarColor());
        assertSame(activity, controller.get());
        // A theme change to RED must recreate the activity: the old one is destroyed and the
        // controller now holds a new one with its own content fragment.
        ChatCache.getInstance().setSettings(new SettingsEvent("site", "s1", "RED"));
        post(l -> l.onSettingsUpdated(null));
        assertTrue(activity.isDestroyed());
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content));
        // Puts BLUE back into the shared cache singleton after the recreation.
        ChatCache.getInstance().setSettings(new SettingsEvent("site", "s1", "BLUE"));
    }

    @Test
    public void requestsShowHelpdeskOrChatWithHeader() {
        HeaderFragment header = (HeaderFragment) at(R.id.crisp_sdk_fragment_header_placeholder);
        HelpdeskFragment helpdesk = (HelpdeskFragment) children.findFragmentByTag("im.crisp.client.helpdesk");
        Fragment conversation = children.findFragmentByTag("im.crisp.client.chat");
        // A helpdesk update shows the helpdesk, selects its tab and sets the helpdesk title.
        post(l -> l.onHelpdeskUpdated(null));
        assertTrue(helpdesk.isVisible() && conversation.isHidden());
        assertTrue(activity.findViewById(R.id.crisp_sdk_header_tab_helpdesk).isSelected());
        assertEquals("Helpdesk home", ((TextView) activity.findViewById(R.id.crisp_sdk_helpdesk_title)).getText().toString());
        // Navigation shows the chat with the given header and chat titles and hides the tabs.
        post(l -> l.onNavigationRequested("Billing", "Refunds"));
        assertTrue(conversation.isVisible() && helpdesk.isHidden());
        assertEquals("Billing", ((TextView) activity.findViewById(R.id.crisp_sdk_header_title)).getText().toString());
        assertEquals("Refunds", ((TextView) activity.findViewById(R.id.crisp_sdk_chat_title)).getText().toString());
        assertEquals(View.GONE, shown(R.id.crisp_sdk_header_tabs));
        Conversation picked = new Conversation();
        // Asking for a conversation shows the helpdesk and hands it the same Conversation object.
        post(l -> l.onConversationRequested(picked));
        assertTrue(helpdesk.isVisible());
        assertSame(picked, helpdesk.conversation);
        // A chat request with true selects the chat tab and hides the chat title.
        post(l -> l.onChatRequested(true));
        assertTrue(conversation.isVisible());
        assertTrue(activity.findViewById(R.id.crisp_sdk_header_tab_chat).isSelected());
        assertEquals(View.GONE, shown(R.id.crisp_sdk_chat_title));
    }

    @Test
    public void channelsShowAfterScrimDelayAndCloseOnlyWhileResumed() {
        // The channels fragment is added at once, but its placeholder stays gone until 150 ms have
        // passed: still gone at 149 ms, visible at 150.
        post(l -> l.onChannelsReceived(Arrays.asList(new Channel(), new Channel())));
        assertEquals(2, ((ChannelsFragment) at(R.id.crisp_sdk_fragment_channels_placeholder)).channels.size());
        idle(149);
        assertEquals(View.GONE, shown(R.id.crisp_sdk_fragment_channels_placeholder));
        idle(1);
        assertEquals(View.VISIBLE, shown(R.id.crisp_sdk_fragment_channels_placeholder));
        post(l -> l.onChannelsCloseRequested());
        assertNull(at(R.id.crisp_sdk_fragment_channels_placeholder));
        assertEquals(View.GONE, shown(R.id.crisp_sdk_fragment_channels_placeholder));
        // While the activity is paused, incoming channels add no fragment.
        controller.pause();
        post(l -> l.onChannelsReceived(Arrays.asList(new Channel())));
        assertNull(at(R.id.crisp_sdk_fragment_channels_placeholder));
    }

    @Test
    public void mediaAndFeedbackToggleInTheirPlaceholders() {
        post(l -> l.onMediaToggleRequested());
        assertTrue(at(R.id.crisp_sdk_fragment_media_placeholder) instanceof MediaFragment);
        // The media placeholder appears only after 200 ms; a second toggle removes the fragment
        // and hides the placeholder again.
        idle(199);
        assertEquals(View.GONE, shown(R.id.crisp_sdk_fragment_media_placeholder));
        idle(1);
        assertEquals(View.VISIBLE, shown(R.id.crisp_sdk_fragment_media_placeholder));
        post(l -> l.onMediaToggleRequested());
        assertNull(at(R.id.crisp_sdk_fragment_media_placeholder));
        assertEquals(View.GONE, shown(R.id.crisp_sdk_fragment_media_placeholder));
        post(l -> l.onFeedbackToggleRequested());
        // Feedback uses the same 200 ms delay before its placeholder becomes visible.
        idle(200);
        assertTrue(at(R.id.crisp_sdk_fragment_feedback_placeholder) instanceof FeedbackFragment);
        assertEquals(View.VISIBLE, shown(R.id.crisp_sdk_fragment_feedback_placeholder));
    }

    @Test
    public void galleryShowsOneFileAtATime() {
        post(l -> l.onGalleryRequested(new FileContent("a.png", "image/png", "https://files.example/a.png")));
        // A second gallery request while one is open must not add another gallery fragment.
        post(l -> l.onGalleryRequested(new FileContent("b.png", "image/png", "https://files.example/b.png")));
        Fragment gallery = children.findFragmentByTag("im.crisp.client.gallery");
        assertTrue(gallery instanceof GalleryDialogFragment);
        assertEquals(1, children.getFragments().stream().filter(f -> f instanceof GalleryDialogFragment).count());
        post(l -> l.onGalleryCloseRequested());
        assertNull(children.findFragmentByTag("im.crisp.client.gallery"));
    }

    @Test
    public void channelsErrorOpensCloseDialog() {
        int[] retried = {0};
        // An error that is not a ChannelsException leaves the loading dialog in place.
        post(l -> l.onError(new IllegalStateException("not a channels error")));
        assertTrue(dialog() instanceof ChatDialogFragment);
        // A ChannelsException brings up a close dialog; its positive button runs the retry
        // callback once.
        post(l -> l.onError(new ChannelsException("down", () -> retried[0]++)));
        ((AlertDialog) ((CloseDialogFragment) dialog()).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(1, retried[0]);
        // The negative button skips the retry, leaving the count at 1, and finishes the activity.
        post(l -> l.onError(new ChannelsException("down", () -> retried[0]++)));
        ((AlertDialog) ((CloseDialogFragment) dialog()).getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(1, retried[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationsChangeAsksPermission() {
        // A session is set first, and a notifications change then shows a prompt whose positive
        // button requests POST_NOTIFICATIONS.
        ChatCache.getInstance().setSession(new SessionJoinedEvent("s1"));
        post(l -> l.onNotificationsChanged(true));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        // Granting the request must record the notification request state as REPLIED.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(CrispNotificationClient.RequestState.REPLIED, ChatCache.getInstance().getNotificationStatus());
    }

    @Test
    public void activityFinishRequestFinishes() {
        post(l -> l.onActivityFinish());
        assertTrue(activity.isFinishing());
    }
}

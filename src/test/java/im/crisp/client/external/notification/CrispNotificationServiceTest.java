/*
 * Drives CrispNotificationService through Robolectric-built service instances fed with Firebase
 * messaging intents, then checks what reaches the shadow NotificationManager, the tap
 * PendingIntents and the ChatCache. setUp resets the ChatCache singleton by reflection, seeds two
 * websites with one session each (web1/s1, web2/s2), grants POST_NOTIFICATIONS, registers a
 * launcher activity for the app package and initializes FirebaseApp, and every test starts from
 * that state. Parts the service does not reach are checked by calling the static
 * CrispNotificationClient methods directly.
 */
package im.crisp.client.external.notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import im.crisp.client.R;
import im.crisp.client.external.ChatActivity;
import im.crisp.client.internal.cache.ChatCache;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.theme.ThemeColors;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class CrispNotificationServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the app's NotificationManager, assigned in setUp, used to count posted
     * notifications and read them back by tag and id.
     */
    private ShadowNotificationManager notifications;
    private ChatCache cache;

    /**
     * Builds a new service for each delivery, runs onCreate, then delivers the intent once through
     * onStartCommand with flags 0 and start id 1.
     */
    private static void deliver(Intent intent) {
        Robolectric.buildService(CrispNotificationService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Mimics an incoming data message: the messaging-event action plus extras named like the
     * payload keys; the title is "Crisp " followed by the website, and the fixed google.sent_time
     * lets the test check Notification.when.
     */
    private static void push(String sender, String website, String session, String body) {
        deliver(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("sender", sender)
                .putExtra("website_id", website).putExtra("session_id", session)
                .putExtra("title", "Crisp " + website).putExtra("body", body).putExtra("google.sent_time", 1700000000000L));
    }

    /**
     * Carries only the extras of a tap, with no messaging action, for calling the
     * CrispNotificationClient helpers directly.
     */
    private static Intent chatIntent(String website, String session) {
        return new Intent().putExtra("sender", "crisp").putExtra("website_id", website).putExtra("session_id", session);
    }

    @Before
    public void setUp() throws Exception {
        // The private static INSTANCE is cleared so that ChatCache.init below starts with no
        // instance, and no cache state from an earlier test carries over.
        Field instance = ChatCache.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        cache = ChatCache.init(app);
        // Order matters: each setSession goes under the website set just before it, and because
        // web2 is set last, web2/s2 is the current session that the isCurrentSession checks depend
        // on.
        cache.setWebsite("web1");
        cache.setSession(new SessionJoinedEvent("s1"));
        cache.setWebsite("web2");
        cache.setSession(new SessionJoinedEvent("s2"));
        // Granted up front so that posting is allowed; the disabled-or-denied test takes it away
        // again.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // Registers a launcher activity with a made-up class name for the app package; tap stacks
        // are expected to begin with this activity.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new android.content.pm.ActivityInfo();
        launcher.activityInfo.packageName = app.getPackageName();
        launcher.activityInfo.name = "im.crisp.client.HostActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), launcher);
        // Firebase must be initialized for isFirebaseConfigured and fetchToken to succeed.
        FirebaseApp.initializeApp(app);
    }

    @Test
    public void postsPushesOfKnownSessionsAndIgnoresOthers() {
        // Five pushes: two for web1/s1, one for web2/s2, one from another sender and one for the
        // unknown session s9; only one notification per website should remain, so the second web1
        // push replaces the first under the same tag and id 0.
        push("crisp", "web1", "s1", "Hello");
        push("crisp", "web1", "s1", "Are you there?");
        push("crisp", "web2", "s2", "Hi");
        push("other", "web2", "s2", "Not ours");
        push("crisp", "web2", "s9", "Old session");
        // Prints every active notification for diagnosis only; nothing here is asserted.
        for (StatusBarNotification posted : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            Notification n = posted.getNotification();
            System.out.println("posted: tag=" + posted.getTag() + " channel=" + n.getChannelId() + " title="
                    + n.extras.getString(Notification.EXTRA_TITLE) + " text=" + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        assertEquals(2, notifications.size());
        Notification web1 = notifications.getNotification("web1", 0);
        assertEquals("crisp_sdk_notification_channel_web1", web1.getChannelId());
        assertEquals("Crisp web1", web1.extras.getString(Notification.EXTRA_TITLE));
        // The replacing web1 notification shows the marker "[…]" on its own line, then only the
        // newest body; the earlier body is not kept.
        assertEquals("[…]\nAre you there?", web1.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // With no manifest meta-data, the SDK icon, the regular BLUE theme colour and the
        // message's sent time are expected.
        assertEquals(R.drawable.crisp_sdk_notification_icon, web1.getSmallIcon().getResId());
        assertEquals(ThemeColors.Color.BLUE.getRegular(app), web1.color);
        assertEquals(1700000000000L, web1.when);
        assertEquals("Hi", notifications.getNotification("web2", 0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Each website's notification has its own tap PendingIntent, holding that website's stack.
        assertEquals("web1", CrispNotificationClient.getWebsite(shadowOf(web1.contentIntent).getSavedIntents()[1]));
        // A forced tap yields a two-intent back stack: the launcher activity first, then
        // ChatActivity carrying the push extras.
        Intent[] stack = shadowOf(notifications.getNotification("web2", 0).contentIntent).getSavedIntents();
        assertEquals(2, stack.length);
        assertEquals("im.crisp.client.HostActivity", stack[0].getComponent().getClassName());
        Intent tap = stack[1];
        assertEquals(ChatActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(CrispNotificationClient.isCrispIntent(tap));
        assertEquals("web2", CrispNotificationClient.getWebsite(tap));
        assertTrue(CrispNotificationClient.isSessionExist(app, tap));
        assertTrue(CrispNotificationClient.isCurrentSession(app, tap));
        // web1/s1 exists, but it is not current because web2 was set last in setUp.
        assertFalse(CrispNotificationClient.isCurrentSession(app, chatIntent("web1", "s1")));
    }

    @Test
    public void postsNothingWhenDisabledOrNotPermitted() {
        // The two blocking conditions are tested one at a time: notifications switched off in the
        // manager, then the permission denied with notifications back on; neither push may post.
        notifications.setNotificationsEnabled(false);
        push("crisp", "web1", "s1", "Hello");
        notifications.setNotificationsEnabled(true);
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertFalse(CrispNotificationClient.canPostNotifications(app));
        push("crisp", "web1", "s1", "Hello");
        assertEquals(0, notifications.size());
    }

    @Test
    public void unforcedTapCarriesCrispExtrasOnTheLaunchIntent() {
        Bundle data = new Bundle();
        data.putString("website_id", "web1");
        data.putString("session_id", "s1");
        // The bundle has no sender key, yet a notification is posted; with the third argument
        // false the stack holds only the launcher intent, and isSessionExist on it shows the
        // website and session extras were copied there.
        CrispNotificationClient.handleNotification(app, new RemoteMessage(data), false);
        Intent[] stack = shadowOf(notifications.getNotification("web1", 0).contentIntent).getSavedIntents();
        assertEquals(1, stack.length);
        assertEquals("im.crisp.client.HostActivity", stack[0].getComponent().getClassName());
        assertTrue(CrispNotificationClient.isSessionExist(app, stack[0]));
    }

    @Test
    public void usesTheManifestsDefaultIconAndColour() {
        Bundle meta = new Bundle();
        // Writes manifest-style meta-data into the shadow package info so that the Firebase
        // default icon and colour keys override the SDK defaults.
        meta.putInt("com.google.firebase.messaging.default_notification_icon", android.R.drawable.star_on);
        meta.putInt("com.google.firebase.messaging.default_notification_color", android.R.color.holo_red_dark);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        push("crisp", "web2", "s2", "Hi");
        Notification posted = notifications.getNotification("web2", 0);
        assertEquals(android.R.drawable.star_on, posted.getSmallIcon().getResId());
        // The meta-data holds a colour resource id, so the expected value is that id resolved
        // through getColor.
        assertEquals(app.getColor(android.R.color.holo_red_dark), posted.color);
    }

    @Test
    public void newTokenIsStoredAndSentAndFetchTokenAnswers() {
        // A new-token intent should store the token and switch notifications on in the cache.
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "tok-1"));
        assertEquals("tok-1", cache.getNotificationToken());
        assertTrue(cache.isNotificationEnabled());

        assertTrue(CrispNotificationClient.isFirebaseConfigured());
        String[] fetched = new String[1];
        // The callback fires asynchronously, so the main looper is idled before reading; only a
        // non-null token is required, not a particular value.
        CrispNotificationClient.fetchToken(token -> fetched[0] = token);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fetched[0]);
    }

    @Test
    public void channelIsCreatedOncePerWebsite() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The channel id is "crisp_sdk_notification_channel_" plus the website id, and its name is
        // "Messages from " plus the given name, with high importance and the SDK message sound.
        CrispNotificationClient.initNotificationChannel(app, "web1", "Site One");
        NotificationChannel channel = manager.getNotificationChannel("crisp_sdk_notification_channel_web1");
        assertEquals("Messages from Site One", channel.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertTrue(channel.getSound().toString().endsWith("/" + R.raw.crisp_chat_message_receive));
        // After the channel is deleted, a second init for the same website must not recreate it,
        // so the record of created channels is not taken from the manager's current channels.
        manager.deleteNotificationChannel(channel.getId());
        CrispNotificationClient.initNotificationChannel(app, "web1", "Site One");
        assertNull(manager.getNotificationChannel("crisp_sdk_notification_channel_web1"));
    }

    @Test
    public void openChatboxStartsChatForKnownSessionsOnly() {
        // The activity is only created, not taken through its lifecycle; it is needed solely as
        // the context that starts ChatActivity.
        Activity host = Robolectric.buildActivity(Activity.class).get();
        assertTrue(CrispNotificationClient.openChatbox(host, chatIntent("web2", "s2")));
        // Opening a known session on another website switches the cache's current website to it.
        assertTrue(CrispNotificationClient.openChatbox(host, chatIntent("web1", "s1")));
        assertEquals("web1", cache.getWebsite());
        // An unknown session and an intent without session_id both return false and start nothing,
        // so exactly two ChatActivity launches are recorded.
        assertFalse(CrispNotificationClient.openChatbox(host, chatIntent("web1", "s9")));
        assertFalse(CrispNotificationClient.openChatbox(host, new Intent().putExtra("website_id", "web1")));
        assertEquals(ChatActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ChatActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

}

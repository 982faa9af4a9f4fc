package im.crisp.client.external.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import channelapi.ChannelApi;
import channelcompat.ChannelSetup;
import channelopts.ChannelBehavior;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import im.crisp.client.R;
import im.crisp.client.external.ChatActivity;
import im.crisp.client.external.Crisp;
import im.crisp.client.internal.cache.ChatCache;
import im.crisp.client.internal.cache.NotificationChannelCache;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.theme.ThemeColors;
import im.crisp.client.internal.utils.PermissionUtils;
import im.crisp.client.internal.utils.ResourceUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Crisp push notification utility class.
 */
public final class CrispNotificationClient {

    /**
     * Marks a website's channel as created in the cache; a stored count below this means the
     * channel still has to be made.
     */
    private static final int DEFAULT_VALUE = 1;

    private static final String TITLE_KEY = "title";

    private static final String BODY_KEY = "body";

    private static final String WEBSITE_ID_KEY = "website_id";

    private static final String SESSION_ID_KEY = "session_id";

    private static final String SENDER_KEY = "sender";

    private static final String CRISP_SENDER_VALUE = "crisp";

    /**
     * Manifest meta-data keys shared with Firebase Messaging, so the app's own default icon and
     * color are reused here.
     */
    private static final String NOTIFICATION_ICON_META_KEY =
            "com.google.firebase.messaging.default_notification_icon";

    private static final String NOTIFICATION_COLOR_META_KEY =
            "com.google.firebase.messaging.default_notification_color";

    /**
     * Callback to receive the Firebase token of the device.
     */
    public interface TokenCallback {

        /**
         * Entry point when requesting for the device token has completed.
         * @param token
         * FCM token, {@code null} if fetching failed.
         */
        void onTokenReady(@Nullable String token);

    }

    /**
     * These three extras are what isCrispIntent, isCurrentSession and isSessionExist later read
     * back.
     */
    private static void putCrispExtras(Intent intent, String website, String session) {
        intent.putExtra(SENDER_KEY, CRISP_SENDER_VALUE);
        intent.putExtra(WEBSITE_ID_KEY, website);
        intent.putExtra(SESSION_ID_KEY, session);
    }

    /**
     * Returns null when the package has no launch intent, and buildPendingIntent then yields no
     * content intent.
     */
    private static TaskStackBuilder createBackStack(Context context) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        Intent resultIntent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        if (resultIntent != null) {
            stackBuilder.addNextIntent(resultIntent);
            return stackBuilder;
        }
        return null;
    }

    private static int getNotificationColor(Context context) {
        Bundle bundle = getAppMetaData(context);
            // 0 means "not set", so with no meta-data the Crisp blue theme color is used instead.
            int color = bundle != null ? bundle.getInt(NOTIFICATION_COLOR_META_KEY, 0) : 0;
            if (color != 0) {
                // The meta-data holds a color resource id, resolved here into an ARGB value.
                return context.getResources().getColor(color);
            }
        return ThemeColors.Color.BLUE.getRegular(context);
    }

    private static int getNotificationIcon(Context context) {
        Bundle bundle = getAppMetaData(context);
        // Falls back to the SDK icon when meta-data is missing or lacks the key.
        return bundle != null ? bundle.getInt(NOTIFICATION_ICON_META_KEY,
                R.drawable.crisp_sdk_notification_icon):R.drawable.crisp_sdk_notification_icon;
    }

    private static Bundle getAppMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Tags equal the website id, matching the tag passed to notify in handleNotification.
     */
    private static boolean hasActiveNotificationWithTag(Context context, String tag) {
        NotificationManager notificationManager =
                context.getSystemService(NotificationManager.class);
        List<StatusBarNotification> activeNotifications =
                Arrays.asList(notificationManager.getActiveNotifications());
        for (StatusBarNotification notif : activeNotifications) {
            if (tag.equals(notif.getTag())) {
                return true;
            }
        }
        return false;
    }

    private static Uri getChannelSoundUri(Context context) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + context.getApplicationContext().getPackageName()
                + "/" + ResourceUtils.getResourceId(context, "crisp_chat_message_receive"));
    }

    /**
     * Builds the {@link PendingIntent} opening the chat from the given or the default back stack.
     * @return The {@link PendingIntent}, or {@code null} when no back stack is available.
     */
    private static PendingIntent buildPendingIntent(Context context, TaskStackBuilder _backStack,
                                                    boolean forceNewTab, String websiteId,
                                                    String sessionId) {
        // A back stack passed in by the caller is changed in place by the steps below.
        TaskStackBuilder backStack = _backStack != null ? _backStack : createBackStack(context);
        if (backStack != null) {
            if (forceNewTab) {
                // Pushes ChatActivity on top so the chat opens above the app's screens.
                backStack.addNextIntent(createChatIntent(context, websiteId, sessionId));
            } else {
                int taskSize = backStack.getIntentCount();
                if (taskSize > 0) {
                    // Otherwise the Crisp extras go on the last intent, so that screen must call
                    // openChatbox itself.
                    final int index = taskSize - 1;
                    final Intent intent = backStack.editIntentAt(index);
                    if (intent != null) {
                        putCrispExtras(intent, websiteId, sessionId);
                    }
                }
            }
        }
        PendingIntent resultPendingIntent = null;
        // The request code is the website's, so each website's notification keeps its own
        // PendingIntent; FLAG_UPDATE_CURRENT replaces its extras with the website's latest message.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        final int requestCode = Objects.hashCode(websiteId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE is required on Android 12+ and exists from API 23.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        if (backStack != null) {
            resultPendingIntent = backStack.getPendingIntent(requestCode, flags);
        }
        return resultPendingIntent;
    }

    /**
     * Creates the Crisp notification channel of a website if it was not created yet,
     * on Build version >= Android 8.
     * @param websiteId Website from the current Crisp session.
     * @param context Current context.
     */
    private static void createNotificationChannel(
            Context context, String websiteId, String websiteName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelCache notifChannelCache =
                    NotificationChannelCache.from(context);
            // The cache check avoids rebuilding an existing channel; once created, a channel's
            // sound and importance are fixed by the system.
            if (notifChannelCache.getChannelCount(websiteId) < DEFAULT_VALUE) {
                NotificationManagerCompat notificationManager =
                        NotificationManagerCompat.from(context);
                ChannelApi.verify();
                NotificationChannel crispNotificationChannel = ChannelSetup.create(
                        context.getString(R.string.crisp_sdk_notification_channel_id, websiteId),
                        context.getString(R.string.crisp_sdk_notification_channel_name,
                                websiteName)
                );
                ChannelSetup.applyDefaults(crispNotificationChannel);
                ChannelBehavior.apply(crispNotificationChannel);
                crispNotificationChannel.setSound(getChannelSoundUri(context),
                        new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                .build());
                ChannelSetup.applyAlerts(crispNotificationChannel);
                ChannelSetup.applyVisibility(crispNotificationChannel);
                crispNotificationChannel.setLightColor(getNotificationColor(context));
                notificationManager.createNotificationChannel(crispNotificationChannel);
                // Recorded only after creation succeeds, so a failure before this line retries on
                // the next call.
                notifChannelCache.setChannelCount(websiteId, DEFAULT_VALUE);
            }
        }
    }

    /**
     * Create an {@link Intent} to open Crisp {@link ChatActivity} with the provided parameters.
     * Can be used with {@link TaskStackBuilder},
     * see {@link #handleNotification(Context, RemoteMessage, TaskStackBuilder)}
     * @param context Current context.
     * @param website Crisp website id.
     * @param session Crisp session.
     * @return An {@link Intent} containing all the required parameters.
     */
    private static Intent createChatIntent(Context context, String website, String session) {
        Intent resultIntent = new Intent(context, ChatActivity.class);
        resultIntent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        putCrispExtras(resultIntent, website, session);
        return resultIntent;
    }

    /**
     * Enable Firebase Messaging auto init and register the notification channel for Crisp
     * messages of a website if it was not registered yet.
     * @param context Current context.
     * @param website Crisp website id.
     * @param websiteName Crisp website name.
     */
    public static void initNotificationChannel(Context context, String website,
                                               String websiteName) {
        // Enables auto init so FCM can issue a token that onNewToken then forwards.
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        messaging.setAutoInitEnabled(true);
        CrispNotificationClient.createNotificationChannel(context, website, websiteName);
    }

    /**
     * Check if a Crisp session exists or not.
     * @param context Current context.
     * @param website Crisp website id.
     * @param sessionId Crisp session id.
     * @return Is provided session id the cached session of the provided website.
     */
    private static boolean isSessionJoined(Context context, String website, String sessionId) {
        // A null website never matches, so pushes without a website id are dropped.
        if (website != null) {
            String cachedSessionId = null;
            ChatCache chatCache = ChatCache.init(context);
            SessionJoinedEvent cachedSession = chatCache.loadSessionFor(website);
            if (cachedSession != null) {
                cachedSessionId = cachedSession.getSessionId();
            }
            // Objects.equals also matches when both are null, i.e. no session id in the push and
            // no cached session id.
            return Objects.equals(sessionId, cachedSessionId);
        }
        return false;
    }

    /**
     * Show a notification for a Crisp push message if notifications are allowed
     * and its session is known.
     * @param context Current context.
     * @param remoteMessage FCM RemoteMessage.
     * @param backStack Current {@link TaskStackBuilder}, or {@code null} to use the app launch
     *                  intent.
     * @param forceNewTab Whether to add the chat screen to the back stack or put the Crisp
     *                    parameters on its last intent.
     */
    @SuppressLint("MissingPermission")
    public static void handleNotification(@NonNull Context context,
                                          @NonNull RemoteMessage remoteMessage,
                                          TaskStackBuilder backStack,
                                          boolean forceNewTab) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Checks both the app-level notification switch and, on Android 13+, the runtime
        // permission; this is what the MissingPermission suppression relies on.
        if (notificationManager.areNotificationsEnabled() && canPostNotifications(context)) {
            Map<String, String> data = remoteMessage.getData();
            // getOrDefault needs API 24 or the desugared Map API.
            final String title = data.getOrDefault(TITLE_KEY, null);
            final String body = data.getOrDefault(BODY_KEY, null);
            final String websiteId = data.getOrDefault(WEBSITE_ID_KEY, null);
            final String sessionId = data.getOrDefault(SESSION_ID_KEY, null);
            long sentTime = remoteMessage.getSentTime();
            // Only pushes for the session cached for that website are shown; others are dropped
            // silently.
            if (isSessionJoined(context, websiteId, sessionId)) {
                String channelId = context.getString(
                        R.string.crisp_sdk_notification_channel_id, websiteId);
                int smallIcon = getNotificationIcon(context);
                int color = getNotificationColor(context);
                String appendPrefix = "";
                // A notification still showing for this website is replaced, not stacked, so the
                // prefix marks that earlier messages were folded in.
                if (hasActiveNotificationWithTag(context, websiteId)) {
                    appendPrefix = "[…]\n";
                }
                // With no body in the data, the text becomes the literal string "null".
                String text = appendPrefix + body;

                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(context, channelId)
                                .setSmallIcon(smallIcon)
                                .setContentTitle(title)
                                .setContentText(text)
                                .setWhen(sentTime)
                                .setShowWhen(true)
                                .setAutoCancel(true)
                                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                                .setContentIntent(buildPendingIntent(context, backStack,
                                        forceNewTab, websiteId, sessionId))
                                .setColor(color)
                                .setLights(color, 500, 2000)
                                .setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
                builder.setSound(CrispNotificationClient.getChannelSoundUri(context));
                // Only the default vibration: the custom sound and lights set just before stay.
                builder.setDefaults(Notification.DEFAULT_VIBRATE);
                Notification notif = builder.build();
                // Tag websiteId with id 0 keeps one notification per website, each new one
                // replacing the last.
                notificationManager.notify(websiteId, 0, notif);
            }
        }
    }
    /**
     * Show a notification for a Crisp push message, adding the chat screen to the back stack.
     * @param context Current context.
     * @param remoteMessage FCM RemoteMessage.
     * @param backStack Current {@link TaskStackBuilder}.
     */
    public static void handleNotification(@NonNull Context context,
                                          @NonNull RemoteMessage remoteMessage,
                                          TaskStackBuilder backStack) {
        handleNotification(context, remoteMessage, backStack, true);
    }

    /**
     * Show a notification for a Crisp push message using the app launch intent as back stack.
     * @param context Current context.
     * @param remoteMessage FCM RemoteMessage.
     * @param forceNewTab Whether to add the chat screen to the back stack or put the Crisp
     *                    parameters on its last intent.
     */
    public static void handleNotification(@NonNull Context context,
                                           @NonNull RemoteMessage remoteMessage,
                                           boolean forceNewTab) {
        TaskStackBuilder backStack = null;
        handleNotification(context, remoteMessage, backStack, forceNewTab);
    }

    /**
     * Show a notification for a Crisp push message using the app launch intent as back stack.
     * @param context Current context.
     * @param remoteMessage FCM RemoteMessage.
     */
    public static void handleNotification(@NonNull Context context,
                                           @NonNull RemoteMessage remoteMessage) {
        boolean forceNewTab = true;
        TaskStackBuilder backStack = null;
        handleNotification(context, remoteMessage, backStack, forceNewTab);
    }

    /**
     * Is the provided push message sent by Crisp ?
     * @param remoteMessage FCM RemoteMessage.
     * @return Is the provided push message sent by Crisp ?
     */
    public static boolean isCrispNotification(RemoteMessage remoteMessage) {
        // Only data-payload pushes carrying sender "crisp" count as Crisp; other FCM messages are
        // left to the app.
        return CRISP_SENDER_VALUE.equals(remoteMessage.getData().getOrDefault(SENDER_KEY, null));
    }

    /**
     * Called from {@link CrispNotificationService}
     * or call manually whenever a new token should be sent to Crisp.
     * @param context Current {@link Context}.
     * @param token FCM token.
     */
    public static void sendTokenToCrisp(@NonNull Context context,
                                        @NonNull String token) {
        ChatCache chatCache = ChatCache.init(context);
        // The token is sent only when the cache reports a change, so repeated calls with the same
        // token cost no network request.
        boolean success = chatCache.setNotificationToken(token);
        if (success) {
            Crisp.sendNotificationToken(context, token);
        }
    }

    /**
     * Fetch FCM token.
     * @param callback Callback receiving the token.
     */
    public static void fetchToken(@NonNull TokenCallback callback) {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        Task<String> tokenTask = messaging.getToken();
        // The listener runs once the task completes, and the callback gets null on any failure.
        tokenTask.addOnCompleteListener((Task<String> task) ->
                CrispNotificationClient.handleTokenTask(callback, task));
    }

    /**
     * Check Firebase Runtime Availability.
     * @return Is Firebase runtime available inside the Application ?
     */
    public static boolean isFirebaseConfigured() {
        try {
            // Throws IllegalStateException when no default FirebaseApp was initialized.
            FirebaseApp.getInstance();
        } catch (IllegalStateException e) {
            Log.w("Crisp", "Firebase is not configured, notifications are disabled.");
            return false;
        }
        return true;
    }

    /**
     * Block called from {@link #fetchToken(TokenCallback) fetchToken}.
     * Outputs a log and calls {@link TokenCallback#onTokenReady(String)}.
     * @param callback TokenCallback.
     * @param task Token fetch task.
     * @see #fetchToken(TokenCallback)
     * @see TokenCallback
     */
    private static void handleTokenTask(@NonNull TokenCallback callback,
                                        @NonNull Task<String> task) {
        String token = null;
        if (task.isSuccessful()) {
            token = task.getResult();
            // A task can succeed yet return a null token; this is logged as a failure too.
            if (token != null) {
                Log.d("Crisp", "Fetched FCM registration token");
            } else {
                Log.w("Crisp", "Fetching FCM registration token failed", task.getException());
            }
        } else {
            Log.w("Crisp", "Fetching FCM registration token failed", task.getException());
        }
        callback.onTokenReady(token);
    }

    /**
     * Can the application push notifications.
     * @return Can the application push notifications.
     */
    public static boolean canPostNotifications(Context context) {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13; earlier versions grant
        // it at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return PermissionUtils.getInstance().isGranted(context,
                    "android.permission.POST_NOTIFICATIONS");
        }
        return true;
    }

    /**
     * Is the current {@link Intent} for Crisp SDK ?
     * @param intent Current Intent.
     * @return Is the current {@link Intent} for Crisp SDK ?
     */
    public static boolean isCrispIntent(Intent intent) {
        return CRISP_SENDER_VALUE.equals(intent.getStringExtra(SENDER_KEY));
    }

    /**
     * Is the provided {@link Intent} from the current Crisp session ?
     * @param intent Notification Intent.
     * @return The {@link Intent} from the current Crisp session ?
     */
    public static boolean isCurrentSession(Context context, Intent intent) {
        String website = intent.getStringExtra(WEBSITE_ID_KEY);
        String sessionId = intent.getStringExtra(SESSION_ID_KEY);

        ChatCache chatCache = ChatCache.init(context);
        String cachedWebsite = chatCache.getWebsite();

        String cachedSessionId = null;
        SessionJoinedEvent cachedSession = chatCache.getSession();
        if (cachedSession != null) {
            cachedSessionId = cachedSession.getSessionId();
        }

        // Both website and session must match the active cache; a null pair matches a cache with
        // neither set.
        return Objects.equals(website, cachedWebsite) &&
                Objects.equals(sessionId, cachedSessionId);
    }

    /**
     * Get website Id from the notification {@link Intent}.
     * @return Website Id {@link String}.
     */
    public static String getWebsite(Intent intent) {
        return intent.getStringExtra(WEBSITE_ID_KEY);
    }

    /**
     * Does the session from the notification still exist or not.
     * @return Is the session from the notification still cached or not.
     */
    public static boolean isSessionExist(Context context, Intent intent) {
        final String website = intent.getStringExtra(WEBSITE_ID_KEY);
        final String sessionId = intent.getStringExtra(SESSION_ID_KEY);
        return isSessionJoined(context, website, sessionId);
    }

    /**
     * Open Crisp {@link ChatActivity} for the session of the provided {@link Intent}.
     * @param context Current {@link Context}.
     * @param intent Current {@link Intent}.
     * @return Whether the chatbox has been opened.
     */
    public static boolean openChatbox(Context context, Intent intent) {
        if (isCrispIntent(intent)) {
            // The current session is already configured, so the activity just opens.
            if (isCurrentSession(context, intent)) {
                context.startActivity(new Intent(context, ChatActivity.class));
                return true;
            } else if (isSessionExist(context, intent)) {
                // Switches the SDK to the notification's website before opening, so the chat shows
                // that session.
                Crisp.configure(context, getWebsite(intent));
                context.startActivity(new Intent(context, ChatActivity.class));
                return true;
            }
        }
        return false;
    }

    public enum RequestState {
        NONE,
        ASKED,
        REPLIED
    }

}

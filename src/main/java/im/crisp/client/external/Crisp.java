package im.crisp.client.external;

import android.content.Context;

import im.crisp.client.internal.cache.ChatCache;
import im.crisp.client.internal.event.EventManager;

/**
 * Entry point of the Crisp chat SDK.
 */
public final class Crisp {

    private Crisp() {
    }

    /**
     * Sets the website the chatbox works for; its cached settings and session are loaded.
     */
    public static void configure(Context context, String websiteId) {
        ChatCache.init(context).setWebsite(websiteId);
    }

    /**
     * Closes the chat: an open ChatActivity is asked to finish, unless the call comes from it.
     */
    public static void closeChat(Context context, boolean fromChat) {
        if (!fromChat) {
            EventManager.getInstance().post(EventManager.Listener::onActivityFinish);
        }
    }

    /**
     * Sends the device's push token to Crisp.
     */
    public static void sendNotificationToken(Context context, String token) {
        EventManager.getInstance().sendToken(context, token);
    }

}

package im.crisp.client.internal.util;

import android.content.Context;

import im.crisp.client.internal.data.ChatMessage;

public final class MessageUtils {

    private MessageUtils() {
    }

    /**
     * The name replies come from: the app's.
     */
    public static String getSenderName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * A message whose content could not be read back (unknown type) is not shown.
     */
    public static boolean isHidden(ChatMessage message) {
        return message.getContent() == null;
    }

}

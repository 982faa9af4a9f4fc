package im.crisp.client.internal.dispatch;

import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.event.EventManager;

/**
 * Hands message changes made by the cache to the chat listeners.
 */
public final class MessageDispatcher {

    private static final MessageDispatcher INSTANCE = new MessageDispatcher();

    public static MessageDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatchMessageUpdated(ChatMessage message) {
        EventManager.getInstance().post(listener -> listener.onMessageUpdated(message));
    }

}

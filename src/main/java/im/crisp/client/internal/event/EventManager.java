package im.crisp.client.internal.event;

import android.content.Context;

import androidx.core.util.Consumer;

import im.crisp.client.external.notification.CrispNotificationClient;
import im.crisp.client.internal.cache.ChatCache;
import im.crisp.client.internal.channels.ChannelList.Channel;
import im.crisp.client.internal.content.ChatStateEvent;
import im.crisp.client.internal.content.FileContent;
import im.crisp.client.internal.data.ChatData.ChatDataEvent;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.helpdesk.HelpdeskEvent;
import im.crisp.client.internal.model.ConversationEvent;
import im.crisp.client.internal.model.ConversationEvent.Conversation;
import im.crisp.client.internal.model.MessageEvent;
import im.crisp.client.internal.model.MessagesEvent;
import im.crisp.client.internal.model.ReadEvent;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers the chat events to the registered listeners.
 */
public final class EventManager
{

    private static final EventManager INSTANCE = new EventManager();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static EventManager getInstance()
    {
        return INSTANCE;
    }

    public void register(Listener listener)
    {
        if (!listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    public void unregister(Listener listener)
    {
        listeners.remove(listener);
    }

    /**
     * Hands one event to every registered listener.
     */
    public void post(Consumer<Listener> event)
    {
        for (Listener listener : listeners)
        {
            event.accept(listener);
        }
    }

    /**
     * Registers the push token for the session, which then receives notifications.
     */
    public void sendToken(Context context, String token)
    {
        ChatCache cache = ChatCache.init(context);
        cache.setNotificationToken(token);
        cache.setNotificationEnabled(true);
    }

    /**
     * Records that the notification permission request was answered.
     */
    public void refresh()
    {
        ChatCache.getInstance().setNotificationStatus(CrispNotificationClient.RequestState.REPLIED);
    }

    public interface Listener
    {
        void onConnected();

        void onDisconnected();

        void onSessionLoaded();

        void onSessionJoined(SessionJoinedEvent event);

        void onSettingsUpdated(SettingsEvent event);

        void onHelpdeskUpdated(HelpdeskEvent helpdeskEvent);

        void onHistoryLoaded();

        void onOperatorsUpdated();

        void onChatData(ChatDataEvent chatDataEvent);

        void onChatStateChanged(ChatStateEvent chatStateEvent);

        void onMessageEvent(MessageEvent messageEvent);

        void onMessagesEvent(MessagesEvent messagesEvent);

        void onConversationEvent(ConversationEvent conversationEvent);

        void onReadEvent(ReadEvent readEvent);

        void onMessageReceived(ChatMessage chatMessage);

        void onMessageSent(ChatMessage chatMessage);

        void onMessageFailed(ChatMessage chatMessage);

        void onMessageUpdated(ChatMessage chatMessage);

        void onMessageRemoved(ChatMessage chatMessage);

        void onMessageDelivered(ChatMessage chatMessage);

        void onMessageRead(ChatMessage chatMessage);

        void onMessagesSeen(List<Long> seenIndices);

        void onError(Throwable error);

        void onNotificationsChanged(boolean enabled);

        void onChannelsReceived(List<Channel> channels);

        void onChannelsCloseRequested();

        void onConversationRequested(Conversation conversation);

        void onNavigationRequested(String section, String article);

        void onHomepageRequested();

        void onChatRequested(boolean isVisible);

        void onGalleryRequested(FileContent file);

        void onGalleryCloseRequested();

        void onMediaToggleRequested();

        void onMediaCloseRequested();

        void onMediaDismissRequested();

        void onFeedbackToggleRequested();

        void onActivityFinish();
    }

}

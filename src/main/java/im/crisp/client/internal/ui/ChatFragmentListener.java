/*
 * Receives EventManager callbacks for one ChatFragment and turns the UI-relevant ones into calls
 * on it, while most callbacks are ignored. Each handled event is posted to the main thread through
 * MainThread.post; the exception is onActivityFinish, which runs on the calling thread. The posted
 * handlers check FragmentUtils.isAlive before forwarding, except the error, gallery and
 * gallery-close paths, which rely on the liveness check inside the ChatFragment method they reach.
 * Several distinct events lead to the same action, for example media close and media dismiss both
 * remove the media fragment.
 */
package im.crisp.client.internal.ui;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import im.crisp.client.external.ChatActivity;
import im.crisp.client.external.Crisp;
import im.crisp.client.internal.utils.FragmentUtils;
import im.crisp.client.internal.utils.MainThread;
import im.crisp.client.internal.channels.ChannelList.Channel;
import im.crisp.client.internal.content.ChatStateEvent;
import im.crisp.client.internal.content.FileContent;
import im.crisp.client.internal.data.ChatData.ChatDataEvent;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.error.ChannelsException;
import im.crisp.client.internal.event.EventManager;
import im.crisp.client.internal.helpdesk.HelpdeskEvent;
import im.crisp.client.internal.model.ConversationEvent;
import im.crisp.client.internal.model.ConversationEvent.Conversation;
import im.crisp.client.internal.model.MessageEvent;
import im.crisp.client.internal.model.MessagesEvent;
import im.crisp.client.internal.model.ReadEvent;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;

import java.util.List;

class ChatFragmentListener
    implements EventManager.Listener
{
    /**
     * The fragment holds this listener and registers it only while resumed, but posted runnables
     * may still run after the fragment is paused or detached, hence the liveness checks.
     */
    final ChatFragment fragment;

    public ChatFragmentListener(ChatFragment fragment)
    {
        this.fragment = fragment;
    }

    private void checkThemeChange()
    {
        if (FragmentUtils.isAlive(this.fragment))
        {
            ChatFragment.checkThemeChangeStatic(this.fragment);
        }
    }

    private void closeMedia()
    {
        if (FragmentUtils.isAlive(this.fragment))
        {
            ChatFragment.replaceMediaStatic(this.fragment);
        }
    }

    private void openHomepage()
    {
        if (FragmentUtils.isAlive(this.fragment))
        {
            this.fragment.openHomepage();
        }
    }

    private void showHelpdeskHome()
    {
        if (FragmentUtils.isAlive(this.fragment))
        {
            // Passing true makes ChatFragment show the helpdesk home, not the chat conversation.
            this.fragment.showChat(true);
        }
    }

    private void toggleFeedback()
    {
        if (FragmentUtils.isAlive(this.fragment))
        {
            ChatFragment.toggleFeedbackStatic(this.fragment);
        }
    }

    private void toggleMedia()
    {
        if (FragmentUtils.isAlive(this.fragment))
        {
            ChatFragment.toggleMediaStatic(this.fragment);
        }
    }

    private void requestNotificationPermission()
    {
        if (FragmentUtils.isAlive(this.fragment))
        {
            ChatFragment.requestNotificationPermissionStatic(this.fragment);
        }
    }

    private void closeChannels()
    {
        if (FragmentUtils.isAlive(this.fragment))
        {
            ChatFragment.replaceChannelsStatic(this.fragment);
        }
    }

    private void openChat()
    {
        if (FragmentUtils.isAlive(this.fragment))
        {
            // Both the chat state event and the chat request end in navigateToChat(true), which
            // forces the chat view and selects the chat tab.
            this.fragment.navigateToChat(true);
        }
    }

    private void showChat()
    {
        if (FragmentUtils.isAlive(this.fragment))
        {
            this.fragment.navigateToChat(true);
        }
    }

    private void dismissMedia()
    {
        if (FragmentUtils.isAlive(this.fragment))
        {
            ChatFragment.replaceMediaStatic(this.fragment);
        }
    }

    @Override
    public void onConnected()
    {
        // Do nothing
    }

    @Override
    public void onDisconnected()
    {
        // Do nothing
    }

    @Override
    public void onMessageUpdated(ChatMessage chatMessage)
    {
        // Do nothing
    }

    @Override
    public void onMessageRemoved(ChatMessage chatMessage)
    {
        // Do nothing
    }

    @Override
    public void onSessionLoaded()
    {
        // Do nothing
    }

    @Override
    public void onMessageDelivered(ChatMessage chatMessage)
    {
        // Do nothing
    }

    @Override
    public void onMessageRead(ChatMessage chatMessage)
    {
        // Do nothing
    }

    /**
     * Handles finishing the activity.
     */
    @Override
    public void onActivityFinish()
    {
        // Only acts when the host is a ChatActivity: the chat is closed through Crisp.closeChat
        // and then the activity is finished.
        Activity activity = this.fragment.getActivity();
        if (activity instanceof ChatActivity)
        {
            Crisp.closeChat(activity, true);
            activity.finish();
        }
    }

    @Override
    public void onHistoryLoaded()
    {
        // Do nothing
    }

    @Override
    public void onGalleryCloseRequested()
    {
        // The field is copied to a local for the lambda; dismissGallery itself checks liveness and
        // saved state.
        ChatFragment chatFragment = this.fragment;
        MainThread.post(() -> ChatFragment.dismissGalleryStatic(chatFragment));
    }

    @Override
    public void onOperatorsUpdated()
    {
        // Do nothing
    }

    @Override
    public void onFeedbackToggleRequested()
    {
        MainThread.post(() -> toggleFeedback());
    }

    @Override
    public void onMediaToggleRequested()
    {
        MainThread.post(() -> toggleMedia());
    }

    @Override
    public void onMessageReceived(ChatMessage chatMessage)
    {
        // Do nothing
    }

    @Override
    public void onMessageSent(ChatMessage chatMessage)
    {
        // Do nothing
    }

    @Override
    public void onMediaCloseRequested()
    {
        MainThread.post(() -> closeMedia());
    }

    @Override
    public void onChannelsCloseRequested()
    {
        MainThread.post(() -> closeChannels());
    }

    @Override
    public void onMessageFailed(ChatMessage chatMessage)
    {
        // Do nothing
    }

    @Override
    public void onHomepageRequested()
    {
        MainThread.post(() -> openHomepage());
    }

    @Override
    public void onMediaDismissRequested()
    {
        MainThread.post(() -> dismissMedia());
    }

    private void showChannelList(List<Channel> channels)
    {
        if (FragmentUtils.isAlive(this.fragment))
        {
            ChatFragment.showChannelListStatic(this.fragment, channels);
        }
    }

    @Override
    public void onChatData(ChatDataEvent chatDataEvent)
    {
        // Do nothing
    }

    @Override
    public void onMessagesSeen(List<Long> seenIndices)
    {
        // Do nothing
    }

    private void handleError(Throwable error)
    {
        // onError only posts this for ChannelsException, so the cast holds. The exception's action
        // becomes the confirm action of the close dialog, and showCloseDialog does the liveness
        // check.
        ChannelsException exception = (ChannelsException)error;
        ChatFragment.showCloseDialogStatic(fragment, exception.getAction());
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent)
    {
        // Do nothing
    }

    /**
     * Updates the UI once a session is joined.
     */
    private void handleSessionJoined(SessionJoinedEvent event)
    {
        if (FragmentUtils.isAlive(fragment))
        {
            // A detached view is skipped, but the feedback and notification steps still run when
            // the fragment is alive.
            View root = fragment.getView();
            if (root != null)
            {
                // Dismisses the chat dialog and reveals the root view, so the content only becomes
                // visible once a session has been joined.
                ChatFragment.dismissDialogStatic(fragment);

                root.setVisibility(View.VISIBLE);
            }

            if (event.getSession().isHelpdeskAvailable())
            {
                // When the session reports the helpdesk as available, any feedback fragment is
                // removed.
                ChatFragment.replaceFeedbackStatic(fragment);
            }

            ChatFragment.refreshNotificationsStatic(fragment);
        }
    }

    @Override
    public void onConversationEvent(ConversationEvent conversationEvent)
    {
        // Do nothing
    }

    private void handleConversation(Conversation conversation)
    {
        if (FragmentUtils.isAlive(this.fragment))
        {
            fragment.openConversation(conversation);
        }
    }

    @Override
    public void onMessagesEvent(MessagesEvent messagesEvent)
    {
        // Do nothing
    }

    private void handleNavigation(String section, String article)
    {
        if (FragmentUtils.isAlive(this.fragment))
        {
            this.fragment.navigateTo(section, article);
        }
    }

    @Override
    public void onReadEvent(ReadEvent readEvent)
    {
        // Do nothing
    }

    private void handleGallery(@NonNull FileContent file)
    {
        // No liveness check here; showGallery returns early on its own when the fragment is not
        // alive or a gallery is already open.
        ChatFragment.showGalleryStatic(this.fragment, file);
    }

    @Override
    public void onError(Throwable error)
    {
        // Errors of any other type are dropped without any UI change.
        if (error instanceof ChannelsException)
        {
            MainThread.post(() -> handleError(error));
        }
    }

    @Override
    public void onNotificationsChanged(boolean enabled)
    {
        // The enabled flag is ignored; every change goes down the permission path, which only
        // prompts on Android 13 and later.
        MainThread.post(() -> requestNotificationPermission());
    }

    @Override
    public void onChatStateChanged(ChatStateEvent chatStateEvent)
    {
        // The event's contents are not read; any chat state change navigates to the chat.
        MainThread.post(() -> openChat());
    }

    @Override
    public void onSessionJoined(SessionJoinedEvent event)
    {
        MainThread.post(() -> handleSessionJoined(event));
    }

    @Override
    public void onSettingsUpdated(SettingsEvent event)
    {
        // Any settings update triggers a theme check, which either recreates the activity or
        // refreshes the chat.
        MainThread.post(() -> checkThemeChange());
    }

    @Override
    public void onHelpdeskUpdated(HelpdeskEvent helpdeskEvent)
    {
        // A helpdesk update always returns the content area to the helpdesk home.
        MainThread.post(() -> showHelpdeskHome());
    }

    @Override
    public void onChannelsReceived(List<Channel> channels)
    {
        MainThread.post(() -> showChannelList(channels));
    }

    @Override
    public void onConversationRequested(Conversation conversation)
    {
        MainThread.post(() -> handleConversation(conversation));
    }

    @Override
    public void onNavigationRequested(String section, String article)
    {
        MainThread.post(() -> handleNavigation(section, article));
    }

    @Override
    public void onGalleryRequested(FileContent file)
    {
        MainThread.post(() -> handleGallery(file));
    }

    @Override
    public void onChatRequested(boolean isVisible)
    {
        // The isVisible argument is ignored; every request forces the chat view.
        MainThread.post(() -> showChat());
    }
}

/*
 * Hosts the whole chat UI in one fragment: the view holds header, content, channels, media and
 * feedback placeholders, and on a fresh start the content area gets a header, a hidden helpdesk
 * and a chat conversation child fragment, while a chat dialog is shown on the parent fragment
 * manager. While the fragment is resumed, a ChatFragmentListener is registered with EventManager
 * and calls back in through the static accessors. Those calls add or remove the overlay fragments,
 * swap the content area between helpdesk and chat, show the close and gallery dialogs, and refresh
 * notification setup. Operations that commit transactions return early once the relevant fragment
 * manager has saved state, and view changes that depend on a transaction are deferred with
 * runOnCommit. themeHash keeps the theme hash seen on the first check, so a later settings update
 * can detect a theme change and recreate the activity.
 */
package im.crisp.client.internal.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import im.crisp.client.R;
import im.crisp.client.external.ChatActivity;
import im.crisp.client.external.notification.CrispNotificationClient;
import im.crisp.client.internal.utils.ActivityCallbacks;
import im.crisp.client.internal.utils.FragmentUtils;
import im.crisp.client.internal.cache.ChatCache;
import im.crisp.client.internal.content.FileContent;
import im.crisp.client.internal.dialog.CloseDialogFragment;
import im.crisp.client.internal.dialog.ChatDialogFragment;
import im.crisp.client.internal.dialog.GalleryDialogFragment;
import im.crisp.client.internal.dialog.OptionsSheetFragment;
import im.crisp.client.internal.event.EventManager;
import im.crisp.client.internal.model.ConversationEvent.Conversation;
import im.crisp.client.internal.channels.ChannelList.Channel;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.util.MessageUtils;
import im.crisp.client.internal.helpers.ThemeUtils;

import java.util.List;
import java.util.Map;

/**
 * Hosts all the SDK UI.
 */
public final class ChatFragment extends Fragment
{

    // Chat fragments tags
    private static final String HEADER_TAG = "im.crisp.client.header";
    private static final String CHAT_TAG = "im.crisp.client.chat";
    private static final String HELPDESK_TAG = "im.crisp.client.helpdesk";
    private static final String GALLERY_TAG = "im.crisp.client.gallery";
    /**
     * The chat dialog and the close dialog share this tag, so showing either one first removes the
     * other through clearDialogFragment.
     */
    private static final String DIALOG_TAG = "im.crisp.client.dialog";

    /**
     * Zero means no hash recorded yet: checkThemeChange stores the first hash it sees and only
     * compares on later calls. A computed hash of exactly zero would simply be stored again on
     * every call and never compared.
     */
    private int themeHash = 0;

    /**
     * Visibility of this container is switched by showChannelsView and hideChannelsView,
     * independently of the child fragment it holds.
     */
    private FrameLayout channelsPlaceholder;

    /**
     * Each placeholder holds at most one child fragment, which is looked up by container id rather
     * than by tag.
     */
    private FrameLayout mediaPlaceholder;
    private FrameLayout feedbackPlaceholder;

    // region Accessors used by the event listener

    public static void checkThemeChangeStatic(ChatFragment fragment)
    {
        // The static accessors let the listener reach private methods; they do no liveness check
        // themselves, so the listener or the target method must do it.
        fragment.checkThemeChange();
    }

    public static void replaceMediaStatic(ChatFragment fragment)
    {
        fragment.replaceMediaFragment();
    }

    public static void toggleFeedbackStatic(ChatFragment fragment)
    {
        fragment.toggleFeedback();
    }

    public static void toggleMediaStatic(ChatFragment fragment)
    {
        fragment.toggleMedia();
    }

    public static void requestNotificationPermissionStatic(ChatFragment fragment)
    {
        fragment.requestNotificationPermission();
    }

    public static void replaceChannelsStatic(ChatFragment fragment)
    {
        fragment.replaceChannelsFragment();
    }

    public static void dismissDialogStatic(ChatFragment fragment)
    {
        fragment.dismissDialog();
    }

    public static void replaceFeedbackStatic(ChatFragment fragment)
    {
        fragment.replaceFeedbackFragment();
    }

    public static void refreshNotificationsStatic(ChatFragment fragment)
    {
        fragment.refreshNotifications();
    }

    /**
     * dismissGallery checks liveness itself, so the listener calls this accessor without checking
     * first.
     */
    public static void dismissGalleryStatic(ChatFragment fragment)
    {
        fragment.dismissGallery();
    }

    public static void showChannelListStatic(ChatFragment fragment, List<Channel> channels)
    {
        fragment.showChannelList(channels);
    }

    public static void showCloseDialogStatic(ChatFragment fragment, Runnable confirmRunnable)
    {
        fragment.showCloseDialog(confirmRunnable);
    }

    public static void showGalleryStatic(ChatFragment fragment, FileContent fileContent)
    {
        fragment.showGallery(fileContent);
    }

    // endregion

    // region Activity lifecycle

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        // Registration here is paired with the unregister call in onDetach, so the callbacks hold
        // this fragment only while it is attached.
        ActivityCallbacks.getInstance().register(this);
    }

    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.crisp_sdk_fragment_content, container, false);

        channelsPlaceholder = root.findViewById(R.id.crisp_sdk_fragment_channels_placeholder);

        mediaPlaceholder = root.findViewById(R.id.crisp_sdk_fragment_media_placeholder);
        feedbackPlaceholder = root.findViewById(R.id.crisp_sdk_fragment_feedback_placeholder);

        // The options button is hidden here, so its click handler only runs if something else
        // makes the button visible again.
        FloatingActionButton optionsButton = root.findViewById(R.id.crisp_sdk_fab_debug);
        optionsButton.setVisibility(View.GONE);
        optionsButton.setOnClickListener(view -> openOptionsSheet(view));

        // Initial fragments are only added on a fresh start
        if (savedInstanceState == null)
        {
            // On a restore, the child fragment manager recreates the saved children, so adding
            // them again would put duplicates in the placeholders.
            addInitialFragments();
        }
        // On a new instance themeHash is 0, so this call only records the hash; if the view is
        // created again on the same instance, the call compares hashes and may recreate the
        // activity.
        checkThemeChange();

        // Runs on every view creation, including restores; any dialog already under DIALOG_TAG is
        // removed before the new one is shown.
        showDialogFragment();

        return root;
    }

    @Override
    public void onDetach()
    {
        ActivityCallbacks.getInstance().unregister(this);
        super.onDetach();
    }

    @Override
    public void onPause()
    {
        // Unregistering before super and registering after super.onResume limits event handling to
        // the resumed state.
        EventManager.getInstance().unregister(eventListener);
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        EventManager.getInstance().register(eventListener);
    }

    // endregion

    // region Fragments operations

    /**
     * Shows the feedback placeholder.
     */
    private void showFeedbackView()
    {
        feedbackPlaceholder.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the feedback placeholder.
     */
    private void hideFeedbackView()
    {
        feedbackPlaceholder.setVisibility(View.GONE);
    }

    private void showChannelsDelayed()
    {
        // The delay comes from the theme's scrim fade-in attribute and falls back to 150 ms when
        // the theme does not define it; the TypedArray is recycled right after it is read.
        TypedArray scrimFadeInDurationStyle = channelsPlaceholder.getContext().getTheme().obtainStyledAttributes(
            new int[] {R.attr.crispMediaFragmentScrimFadeInDuration});
        int transitionDuration = scrimFadeInDurationStyle.getInt(0, 150);
        scrimFadeInDurationStyle.recycle();

        // With the default value, the placeholder becomes visible 150 ms after the add transaction
        // commits, so the fragment is in place before it appears.
        channelsPlaceholder.postDelayed(() -> showChannelsView(), transitionDuration);
    }

    /**
     * Hides the media placeholder.
     */
    private void hideMediaView()
    {
        mediaPlaceholder.setVisibility(View.GONE);
    }

    private void showFeedbackDelayed()
    {
        // Feedback reuses the media transition duration attribute, with a 200 ms default when the
        // theme has none.
        TypedArray mediaTransitionDurationStyle = feedbackPlaceholder.getContext().getTheme().obtainStyledAttributes(
            new int[] {R.attr.crispMediaFragmentTransitionDuration});
        int transitionDuration = mediaTransitionDurationStyle.getInt(0, 200);
        mediaTransitionDurationStyle.recycle();

        feedbackPlaceholder.postDelayed(() -> showFeedbackView(), transitionDuration);
    }

    /**
     * Hides the channels placeholder.
     */
    private void hideChannelsView()
    {
        channelsPlaceholder.setVisibility(View.GONE);
    }

    private void showMediaDelayed()
    {
        TypedArray mediaTransitionDurationStyle = mediaPlaceholder.getContext().getTheme().obtainStyledAttributes(
            new int[] {R.attr.crispMediaFragmentTransitionDuration});
        // Same lookup as for feedback: the theme's media transition duration, or 200 ms.
        int transitionDuration = mediaTransitionDurationStyle.getInt(0, 200);
        mediaTransitionDurationStyle.recycle();

        mediaPlaceholder.postDelayed(() -> showMediaView(), transitionDuration);
    }

    /**
     * Shows the channels placeholder.
     */
    private void showChannelsView()
    {
        channelsPlaceholder.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the media placeholder.
     */
    private void showMediaView()
    {
        mediaPlaceholder.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the feedback fragment, or shows its placeholder if it is already added.
     */
    private void showFeedbackFragment()
    {
        FragmentManager fragmentManager = getChildFragmentManager();
        // A commit() after the state is saved would throw, so the request is dropped rather than
        // queued; it is not retried once the state is restored.
        if (fragmentManager.isStateSaved())
        {
            return;
        }

        Fragment feedbackFragment = fragmentManager.findFragmentById(R.id.crisp_sdk_fragment_feedback_placeholder);
        // If no fragment is in the container yet, one is added and the placeholder is shown only
        // after the commit plus the theme delay; if one exists, the placeholder is shown at once.
        if (feedbackFragment == null)
        {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.crisp_sdk_fragment_feedback_placeholder, new FeedbackFragment());
            transaction.runOnCommit(() -> showFeedbackDelayed());
            transaction.commit();
        }
        else
        {
            showFeedbackView();
        }
    }

    /**
     * Navigates the chat to the game page.
     */
    public void openHomepage()
    {
        // Passes a fixed address as the article with no section, so updateHelpdeskState takes the
        // article-only branch: it hides the chat content and shows the header tabs.
        navigateTo(false, null, "https://game.vendor.example/");
    }

    /**
     * Replaces any existing dialog with a new chat dialog.
     */
    private void showDialogFragment()
    {
        // Works on the parent manager, so the dialog is a sibling of this fragment rather than a
        // child; the old dialog is removed in a separate commit before show() adds the new one.
        FragmentManager fragmentManager = getParentFragmentManager();
        clearDialogFragment(fragmentManager);

        DialogFragment dialog = ChatDialogFragment.create();
        dialog.show(fragmentManager, DIALOG_TAG);
    }

    /**
     * Adds the media fragment, or shows its placeholder if it is already added.
     */
    private void showMediaFragment()
    {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.isStateSaved())
        {
            return;
        }

        Fragment mediaFragment = fragmentManager.findFragmentById(R.id.crisp_sdk_fragment_media_placeholder);
        if (mediaFragment == null)
        {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.crisp_sdk_fragment_media_placeholder, new MediaFragment());
            transaction.runOnCommit(() -> showMediaDelayed());
            transaction.commit();
        }
        else
        {
            showMediaView();
        }
    }

    /**
     * Handles toggling feedback.
     */
    private void toggleFeedback()
    {
        // Presence of a fragment in the container decides the direction: an existing feedback
        // fragment is removed, and a missing one is added.
        if (hasFeedbackFragment())
        {
            replaceFeedbackFragment();
        }
        else
        {
            showFeedbackFragment();
        }
    }

    /**
     * Handles toggling media.
     */
    private void toggleMedia()
    {
        if (hasMediaFragment())
        {
            replaceMediaFragment();
        }
        else
        {
            showMediaFragment();
        }
    }

    private void refreshNotifications()
    {
        // Does nothing unless the notification client reports push configured. Otherwise it sets
        // up the notification channel from the cached settings, when there are any, and then
        // delivers a token.
        if (CrispNotificationClient.isFirebaseConfigured())
        {
            Context context = requireContext();

            ChatCache cache = ChatCache.init(context);

            SettingsEvent settings = cache.getSettings();
            if (settings != null)
            {
                CrispNotificationClient.initNotificationChannel(context, settings.getWebsiteId(), settings.getSessionId());
            }

            String token = cache.getNotificationToken();

            // A cached token is sent through EventManager; if there is none, one is fetched, and
            // sendTokenToCrisp drops a null result.
            if (token != null)
            {
                EventManager.getInstance().sendToken(context, token);
            }
            else
            {
                // No cached token yet, fetch one and send it once available
                CrispNotificationClient.fetchToken(fetchedToken -> sendTokenToCrisp(context, fetchedToken));
            }
        }
    }

    private void dismissGallery()
    {
        // Bails out if the fragment is no longer alive or the child manager has saved state,
        // because dismiss() on a saved manager is not allowed.
        if (!FragmentUtils.isAlive(this))
        {
            return;
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.isStateSaved())
        {
            return;
        }

        Fragment gallery = fragmentManager.findFragmentByTag(GALLERY_TAG);
        // The instanceof test also covers a missing gallery, so a close request with no gallery
        // open does nothing.
        if (gallery instanceof GalleryDialogFragment)
        {
            ((GalleryDialogFragment)gallery).dismiss();
        }
    }

    private void checkThemeChange()
    {
        Context context = requireContext();

        // Example: the first call stores a hash H and returns; a later call with the same H only
        // refreshes the chat through ChatActivity.updateChat, and a different hash recreates the
        // activity.
        if (themeHash == 0)
        {
            themeHash = ThemeUtils.getThemeHash(context);
            return;
        }

        Activity activity = getActivity();
        // Hosts other than ChatActivity are never recreated or updated, though the first hash is
        // still recorded.
        if (activity instanceof ChatActivity)
        {
            if (ThemeUtils.getThemeHash(context) != themeHash)
            {
                // The chat dialog is dismissed before recreate() so it is not restored on top of
                // the new activity.
                dismissDialog();
                activity.recreate();
            }
            else
            {
                ((ChatActivity)activity).updateChat();
            }
        }
    }

    /**
     * Dismisses the chat dialog.
     */
    private void dismissDialog()
    {
        // getParentFragmentManager throws when the fragment is not attached to a manager, so the
        // isAdded check must come first.
        if (!isAdded())
        {
            return;
        }

        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager.isStateSaved())
        {
            return;
        }

        DialogFragment dialog = (DialogFragment)fragmentManager.findFragmentByTag(DIALOG_TAG);
        if (dialog instanceof ChatDialogFragment)
        {
            dialog.dismiss();
        }
    }

    /**
     * Removes the channels fragment.
     */
    private void replaceChannelsFragment()
    {
        // Removes the channels fragment and hides the container after the commit; when no fragment
        // is present it only hides the container.
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.isStateSaved())
        {
            return;
        }

        Fragment channelsFragment = fragmentManager.findFragmentById(R.id.crisp_sdk_fragment_channels_placeholder);
        if (channelsFragment != null)
        {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(channelsFragment);
            transaction.runOnCommit(() -> hideChannelsView());
            transaction.commit();
        }
        else
        {
            hideChannelsView();
        }
    }

    /**
     * Removes the feedback fragment.
     */
    private void replaceFeedbackFragment()
    {
        // Same pattern as the channels removal, applied to the feedback container.
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.isStateSaved())
        {
            return;
        }

        Fragment feedbackFragment = fragmentManager.findFragmentById(R.id.crisp_sdk_fragment_feedback_placeholder);
        if (feedbackFragment != null)
        {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(feedbackFragment);
            transaction.runOnCommit(() -> hideFeedbackView());
            transaction.commit();
        }
        else
        {
            hideFeedbackView();
        }
    }

    /**
     * Removes the media fragment.
     */
    private void replaceMediaFragment()
    {
        // Same pattern as the channels removal, applied to the media container; toggleMedia and
        // the media close and dismiss events all end here.
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.isStateSaved())
        {
            return;
        }

        Fragment mediaFragment = fragmentManager.findFragmentById(R.id.crisp_sdk_fragment_media_placeholder);
        if (mediaFragment != null)
        {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(mediaFragment);
            transaction.runOnCommit(() -> hideMediaView());
            transaction.commit();
        }
        else
        {
            hideMediaView();
        }
    }

    /**
     * Adds the header, helpdesk and chat fragments.
     */
    private void addInitialFragments()
    {
        if (!FragmentUtils.isAlive(this))
        {
            return;
        }

        // A single transaction puts the header in its own placeholder and both content fragments
        // in the shared content placeholder.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.add(R.id.crisp_sdk_fragment_header_placeholder, new HeaderFragment(), HEADER_TAG);

        // Helpdesk is added hidden, chat is added after it
        Fragment helpdesk = new HelpdeskFragment();
        // Helpdesk and chat are stacked in one container; navigateTo and showChat switch between
        // them by hiding one and showing the other.
        transaction.add(R.id.crisp_sdk_fragment_content_placeholder, helpdesk, HELPDESK_TAG);
        transaction.hide(helpdesk);
        transaction.add(R.id.crisp_sdk_fragment_content_placeholder, new ChatConversationFragment(), CHAT_TAG);
        transaction.commit();
    }

    // endregion

    // region Events

    /**
     * Handles the notification permission request result.
     */
    private void onDataChanged(@NonNull Map<String, Boolean> results)
    {
        // The permission result map is not read. Whatever the user chose, EventManager is
        // refreshed, and notifications are refreshed if the fragment is still alive.
        EventManager.getInstance().refresh();

        if (FragmentUtils.isAlive(this))
        {
            refreshNotifications();
        }
    }

    /**
     * Handles navigation.
     */
    public void navigateTo(String section, String article)
    {
        // Public entry point that never forces the chat view, so updateHelpdeskState works from
        // section and article alone.
        navigateTo(false, section, article);
    }

    /**
     * Shows the options sheet.
     */
    private void openOptionsSheet(View sender)
    {
        if (FragmentUtils.isAlive(this))
        {
            // The sheet goes to the parent manager with a null tag, so it cannot be found or
            // replaced by tag later.
            OptionsSheetFragment.create().show(getParentFragmentManager(), null);
        }
    }

    /**
     * Updates the chat and header fragments once a navigation transaction is committed.
     */
    private static void updateHelpdeskState(boolean showChat, @NonNull Fragment fragment,
                                            @NonNull Fragment headerFragment, @Nullable String section,
                                            @Nullable String article)
    {
        // showChat takes priority over section and article. Both values set the chat title from
        // article and the header title from section. Otherwise: an article alone hides the chat
        // and shows the tabs; with neither, the tabs are hidden if the chat can go back, shown if
        // it has loaded, and the chat tab is selected in the remaining case.
        if (showChat)
        {
            ((ChatConversationFragment)fragment).showChat();
            ((HeaderFragment)headerFragment).setSelectedTab(HeaderFragment.Tab.CHAT);
        }
        else if (section != null && article != null)
        {
            ((ChatConversationFragment)fragment).setChatTitle(article);
            ((HeaderFragment)headerFragment).setTitle(section);
        }
        else
        {
            ChatConversationFragment chatFragment = (ChatConversationFragment)fragment;

            if (article != null)
            {
                chatFragment.hideChat();
                ((HeaderFragment)headerFragment).showTabs();
            }
            else if (chatFragment.canGoBack())
            {
                ((HeaderFragment)headerFragment).hideTabs();
            }
            else if (chatFragment.isLoaded())
            {
                ((HeaderFragment)headerFragment).showTabs();
            }
            else
            {
                ((HeaderFragment)headerFragment).setSelectedTab(HeaderFragment.Tab.CHAT);
            }
        }
    }

    /**
     * Updates the helpdesk and header fragments once a transaction is committed.
     *
     * @param showHome Control flag to go directly to the helpdesk home.
     */
    private static void updateHelpdeskView(boolean showHome, @NonNull Fragment helpdeskFragment,
                                           @Nullable Conversation conversation, @Nullable Fragment headerFragment)
    {
        // showHome takes priority over a conversation; if both are absent, the helpdesk content is
        // left as it is and only the header tab changes.
        if (showHome)
        {
            ((HelpdeskFragment)helpdeskFragment).showHome();
        }
        else if (conversation != null)
        {
            ((HelpdeskFragment)helpdeskFragment).openConversation(conversation);
        }

        // The header may be missing or null here because showChat passes whatever the tag lookup
        // returned.
        if (headerFragment instanceof HeaderFragment)
        {
            ((HeaderFragment)headerFragment).setSelectedTab(HeaderFragment.Tab.HELPDESK);
        }
    }

    /**
     * The fetch callback can deliver null, which is ignored here, so no token is sent for that
     * refresh.
     */
    private static void sendTokenToCrisp(@NonNull Context context, @Nullable String token)
    {
        if (token != null)
        {
            CrispNotificationClient.sendTokenToCrisp(context, token);
        }
    }

    /**
     * Built when the fragment is constructed, holding this instance; it stays idle until onResume
     * registers it.
     */
    private final EventManager.Listener eventListener = new ChatFragmentListener(this);

    // endregion Events

    // region Fragment utilities

    private void clearDialogFragment(FragmentManager fragmentManager)
    {
        // The transaction is committed even when no dialog exists, which then commits an empty
        // transaction.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment dialog = fragmentManager.findFragmentByTag(DIALOG_TAG);

        if (dialog != null)
        {
            transaction.remove(dialog);
        }

        transaction.commit();
    }

    /**
     * Despite the name, this switches the content area to the helpdesk; true sends it to the
     * helpdesk home.
     */
    public void showChat(boolean showConversations)
    {
        showChat(showConversations, null);
    }

    private boolean hasFeedbackFragment()
    {
        return getChildFragmentManager().findFragmentById(R.id.crisp_sdk_fragment_feedback_placeholder) != null;
    }

    private boolean hasMediaFragment()
    {
        return getChildFragmentManager().findFragmentById(R.id.crisp_sdk_fragment_media_placeholder) != null;
    }

    /**
     * Requests `POST_NOTIFICATIONS` permission.
     */
    private void requestNotificationPermission()
    {
        // POST_NOTIFICATIONS permission must be requested only on devices with SDK 33+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            // The request goes through ActivityCallbacks with a themed rationale (title,
            // explanation, accent colour, accept and decline labels), and the result is routed to
            // onDataChanged.
            Context context = requireContext();

            ActivityCallbacks activityCallbacks = ActivityCallbacks.getInstance();
            activityCallbacks.requestPermissions(this, new String[] {Manifest.permission.POST_NOTIFICATIONS},
                context.getString(R.string.crisp_sdk_permission_notification_title,
                    MessageUtils.getSenderName(context)),
                context.getString(R.string.crisp_sdk_permission_notification_why),
                ThemeUtils.Theme.getThemeColor().getRegular(context),
                context.getString(R.string.crisp_sdk_chat_chat_message_text_notification_pick_ok),
                context.getString(R.string.crisp_sdk_chat_chat_message_text_notification_pick_nothanks),
                ActivityCallbacks.RequestType.LAUNCH_PERMISSION,
                results -> onDataChanged(results));
        }
    }

    private void showChannelList(List<Channel> channels)
    {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.isStateSaved())
        {
            return;
        }

        Fragment channelsFragment = fragmentManager.findFragmentById(R.id.crisp_sdk_fragment_channels_placeholder);
        // Channels are only used when no channels fragment exists; if one is already present, the
        // new list is ignored and the existing container is just made visible.
        if (channelsFragment == null)
        {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.crisp_sdk_fragment_channels_placeholder, new ChannelsFragment(channels));
            transaction.runOnCommit(() -> showChannelsDelayed());
            transaction.commit();
        }
        else
        {
            showChannelsView();
        }
    }

    public void navigateToChat(boolean showChat)
    {
        navigateTo(showChat, null, null);
    }

    private void navigateTo(boolean showChat, String section, String article)
    {
        // Mirrors showChat: it hides the helpdesk and shows the chat, and the follow-up UI update
        // is queued only when both chat and header fragments are found.
        if (!FragmentUtils.isAlive(this))
        {
            return;
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.isStateSaved())
        {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment helpdesk = fragmentManager.findFragmentByTag(HELPDESK_TAG);
        // hide and show are only queued when the visibility actually needs to change, so repeated
        // navigation adds no redundant operations.
        if (helpdesk != null && helpdesk.isVisible())
        {
            transaction.hide(helpdesk);
        }

        Fragment chat = fragmentManager.findFragmentByTag(CHAT_TAG);
        if (chat instanceof ChatConversationFragment)
        {
            if (!chat.isVisible())
            {
                transaction.show(chat);
            }

            Fragment headerFragment = fragmentManager.findFragmentByTag(HEADER_TAG);
            if (headerFragment instanceof HeaderFragment)
            {
                // Update chat and header once the transaction is committed
                transaction.runOnCommit(() -> updateHelpdeskState(showChat, (ChatConversationFragment)chat,
                    (HeaderFragment)headerFragment, section, article));
            }
        }

        // When the chat fragment is missing, the transaction may still hide the helpdesk, or
        // commit empty.
        transaction.commit();
    }

    /**
     * Shows the dialog that either runs the given action or finishes the activity.
     *
     * @param confirmCloseRunnable Action run on confirmation.
     */
    private void showCloseDialog(Runnable confirmCloseRunnable)
    {
        // Any chat dialog under DIALOG_TAG is replaced. Confirming runs the given action;
        // cancelling finishes the host activity when one is present.
        if (!FragmentUtils.isAlive(this))
        {
            return;
        }

        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager.isStateSaved())
        {
            return;
        }

        clearDialogFragment(fragmentManager);

        DialogFragment dialog = CloseDialogFragment.create(new CloseDialogFragment.Callback()
        {
            @Override
            public void onConfirm()
            {
                confirmCloseRunnable.run();
            }

            @Override
            public void onCancel()
            {
                Activity activity = ChatFragment.this.getActivity();
                if (activity != null)
                {
                    activity.finish();
                }
            }
        });

        dialog.show(fragmentManager, DIALOG_TAG);
    }

    /**
     * Shows the gallery for the given file.
     */
    private void showGallery(@NonNull FileContent fileContent)
    {
        if (!FragmentUtils.isAlive(this))
        {
            return;
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        // At most one gallery exists at a time: a second request while one is shown is ignored,
        // not queued.
        if (fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(GALLERY_TAG) != null)
        {
            return;
        }

        DialogFragment gallery = GalleryDialogFragment.create(fileContent);
        gallery.show(fragmentManager, GALLERY_TAG);
    }

    public void openConversation(@Nullable Conversation conversation)
    {
        showChat(false, conversation);
    }

    private void showChat(boolean showHome, @Nullable Conversation conversation)
    {
        // Opposite of navigateTo: it hides the chat, shows the helpdesk and then applies showHome
        // or the conversation after the commit.
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.isStateSaved())
        {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment chat = fragmentManager.findFragmentByTag(CHAT_TAG);
        if (chat != null && chat.isVisible())
        {
            transaction.hide(chat);
        }

        Fragment helpdesk = fragmentManager.findFragmentByTag(HELPDESK_TAG);
        if (helpdesk instanceof HelpdeskFragment)
        {
            if (!helpdesk.isVisible())
            {
                transaction.show(helpdesk);
            }

            Fragment headerFragment = fragmentManager.findFragmentByTag(HEADER_TAG);
            // A named Runnable carries the arguments into the post-commit update; no check on the
            // header's type is needed here because updateHelpdeskView does one itself.
            transaction.runOnCommit(new HelpdeskUpdateAction(showHome, (HelpdeskFragment)helpdesk, conversation, headerFragment));
        }

        transaction.commit();
    }

    // endregion

    /**
     * Runs the helpdesk view update once a transaction is committed.
     */
    final private static class HelpdeskUpdateAction
        implements Runnable
    {

        /**
         * Values captured at creation and read once in run(); the fragments are the instances
         * found at the moment the transaction was built.
         */
        private final boolean showHome;
        private final Fragment helpdeskFragment;

        private final Conversation conversation;

        private final Fragment headerFragment;

        public HelpdeskUpdateAction(boolean showHome, @NonNull Fragment helpdeskFragment,
                                    @Nullable Conversation conversation, @Nullable Fragment headerFragment)
        {
            this.showHome = showHome;
            this.helpdeskFragment = helpdeskFragment;
            this.conversation = conversation;
            this.headerFragment = headerFragment;
        }

        @Override
        public void run()
        {
            ChatFragment.updateHelpdeskView(showHome, helpdeskFragment, conversation, headerFragment);
        }

    }

}

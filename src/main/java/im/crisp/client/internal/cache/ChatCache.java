/*
 * Keeps one chat's website id, settings, session, token, notification preferences, message list,
 * pending outgoing messages and one upload descriptor in an on-disk key-value store, and mirrors
 * each value in a field. Values are written with Java serialization, and most keys are a prefix,
 * '_' and a suffix: the lowercased website id for per-site values, the session id for per-session
 * lists, and the fingerprint for each message. Getters call load methods with refresh false, which
 * read from disk only while the field is null, and reload re-reads everything with refresh true.
 * Most mutators write the disk entry first and change the field only after that write succeeds.
 * The website must be known before per-site keys are built, and a session before per-session keys,
 * because both supply key suffixes.
 */
package im.crisp.client.internal.cache;

import storage.CacheEditor;

import serialization.RejectedClassException;

import android.content.Context;

import im.crisp.client.external.notification.CrispNotificationClient;
import im.crisp.client.internal.content.FileContent;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.MessageUser;
import im.crisp.client.internal.dispatch.MessageDispatcher;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.network.events.outbound.BucketUrlUploadGenerateEvent;
import im.crisp.client.internal.util.DateUtils;
import im.crisp.client.internal.util.MessageUtils;
import im.crisp.client.internal.util.SafeObjectInputStream;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.TreeMap;

import diskcache.CacheSnapshot;
import diskcache.DiskCache;

/**
 * Process-wide singleton built by init and returned by getInstance; most public methods
 * synchronize on the instance, so the cached fields and the lists that share indexes are changed
 * by one thread at a time.
 */
public final class ChatCache {

    private static final String UPLOAD_KEY = "upload";

    private static final int MAX_UPLOAD_SIZE = 10485760;
    private static final int MAX_CONCURRENT_UPLOADS = 2;

    /**
     * Set by the first init call; getInstance returns null until then.
     */
    private static ChatCache INSTANCE;

    /**
     * Id of the upload descriptor stored under "upload_<id>"; null means none, and setUploadEvent
     * refuses a new descriptor while this is set.
     */
    private String uploadId = null;

    /**
     * Appended to the canonical path of the app's cache directory to give the directory opened as
     * the store.
     */
    private static final String CACHE_DIR_SUFFIX = "/im.crisp.client/cache/data";
    private DiskCache store;

    /**
     * Joins a key prefix to its suffix, so prefix "message" and fingerprint 42 give the key
     * "message_42".
     */
    private static final char KEY_SEPARATOR = '_';

    private static final String WEBSITE_KEY = "website";
    private static final String SETTINGS_KEY = "settings";
    private static final String SESSION_KEY = "session";
    private static final String TOKEN_KEY = "token";

    private static final String NOTIFICATION_ENABLED_KEY = "notification_enabled";
    private static final String NOTIFICATION_STATUS_KEY = "notification_status";
    private static final String NOTIFICATION_TOKEN_KEY = "notification_token";

    private static final String MESSAGES_KEY = "messages";
    private static final String MESSAGES_PENDING_KEY = "messages_pending";
    private static final String MESSAGE_KEY = "message";

    private String website;
    private SessionJoinedEvent session;
    private SettingsEvent settings;
    private String token;

    /**
     * Boxed so null can mean not loaded or nothing stored; isNotificationEnabled reports null as
     * false.
     */
    private Boolean notificationEnabled;
    private CrispNotificationClient.RequestState notificationStatus;
    private String notificationToken;

    /**
     * Lowercased with Locale.ROOT so per-site keys do not depend on the device locale; getWebsite
     * and setWebsite always set it together with website.
     */
    private String lowercaseWebsite;

    // Message ids and their loaded messages share the same index
    private ArrayList<ChatMessage> messages;
    /**
     * Persisted under "messages_<sessionId>" in date order, as addMessage inserts each id at its
     * sorted position; removing an id must remove the message at the same index.
     */
    private ArrayList<Long> messageIds;

    /**
     * Loaded copies of the pending messages, aligned by index with pendingIds, which is persisted
     * under "messages_pending_<sessionId>" in the order ids were added.
     */
    private ArrayList<ChatMessage> pendingMessages;
    private ArrayList<Long> pendingIds;

    /**
     * Resolves and opens the store directory; an IOException from path resolution or opening only
     * prints its stack trace, so no state is loaded.
     */
    private ChatCache(Context context) {
        File cacheDir = context.getCacheDir();

        try {
            String cacheDirPath = cacheDir.getCanonicalPath()
                + CACHE_DIR_SUFFIX;

            this.store = DiskCache.open(new File(cacheDirPath));

            // When no website is stored, settings under the plain "settings" key can seed it:
            // applySettings stores the website id (which runs reload), the settings and any
            // session from the plain "session" key, so the reload below is skipped.
            if (getWebsite() == null) {
                SettingsEvent settingsEvent = readSettings();
                if (settingsEvent != null) {
                    applySettings(settingsEvent);
                    return;
                }
            }
            reload();
        } catch (IOException error) {
            error.printStackTrace();
        }
    }

    /**
     * Re-reads every field from disk; the per-site loads use lowercaseWebsite, and the per-session
     * loads come after loadSession because their keys need the session id.
     */
    private void reload() {
        loadNotificationEnabled(true);
        loadNotificationToken(true);

        loadSettings(true);
        loadToken(true);

        // loadSession sets the session field too, so a null result here means no session is stored
        // for the current website.
        SessionJoinedEvent sessionEvent = loadSession(true);

        if (sessionEvent != null) {
            loadNotificationStatus(true);
            // there are no messages when there is no session so we don't have to check sessionEvent inside loadMessageIds
            loadMessageIds(true);
        } else {
            // With no session, the per-session fields are reset to NONE and empty lists so that
            // later contains, isEmpty and index calls need no null checks.
            notificationStatus = CrispNotificationClient.RequestState.NONE;
            messageIds = new ArrayList<>(0);
            messages = new ArrayList<>(0);
            pendingIds = new ArrayList<>(0);
            pendingMessages = new ArrayList<>(0);
        }

        // Deletes the stored descriptor only when uploadId is set in this instance; uploadId
        // itself is never read back from disk.
        clearUpload();
    }

    /**
     * Sorts messages by ascending date; addMessage uses it to find where a new message goes.
     */
    public static int compareMessages(ChatMessage m1, ChatMessage m2) {
        return compareByTime(m1, m2);
    }

    /**
     * Deletes all stored messages and pending ids of the current session
     */
    private boolean flushPending() {
        if (messages.isEmpty() && pendingMessages.isEmpty()) {
            return true;
        }
        // Copies are taken because clearMessageIds and clearPendingMessages replace the fields
        // with empty lists, and the copies still name the entries to delete afterwards.
        ArrayList<Long> initialIds = new ArrayList<>(messageIds);
        ArrayList<Long> initialPendingIds = new ArrayList<>(pendingIds);

        // The && short-circuits, so the pending list is kept if removing the message list fails,
        // and message entries are deleted only after both list removals succeed; a failed entry
        // deletion does not change the result.
        boolean deleted = clearMessageIds() && clearPendingMessages();

        if (deleted) {
            messages = new ArrayList<>(0);
            for (Long id : initialIds) {
                deleteMessage(id);
            }
            pendingMessages = new ArrayList<>(0);
            for (Long id : initialPendingIds) {
                deleteMessage(id);
            }
        }
        return deleted;
    }

    /**
     * Removes the per-session notification status; a null status means nothing is cached and
     * counts as success, and the field is nulled only when the store reports the removal.
     */
    private boolean clearNotificationStatus() {
        if (notificationStatus == null) {
            return true;
        }
        try {
            if (this.store.remove(NOTIFICATION_STATUS_KEY + KEY_SEPARATOR + session.getSessionId())) {
                notificationStatus = null;
                return true;
            }
        } catch (IOException error) {
            error.printStackTrace();
        }
        return false;
    }

    /**
     * Removes the persisted pending id list, which needs a session for its key; an empty in-memory
     * list counts as success without a disk call.
     */
    private boolean clearPendingMessages() {
        if (pendingIds.isEmpty()) {
            return true;
        }
        try {
            if (this.store.remove(MESSAGES_PENDING_KEY + KEY_SEPARATOR + session.getSessionId())) {
                pendingIds = new ArrayList<>(0);
                return true;
            }
        } catch (IOException error) {
            error.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null until init has run.
     */
    public static ChatCache getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the cached id list, reading it from disk only while the field is null.
     */
    private ArrayList<Long> getMessageIds() {
        return loadMessageIds(false);
    }

    /**
     * Returns the cached pending id list, reading it from disk only while the field is null.
     */
    private ArrayList<Long> getPendingIds() {
        return loadPendingIds(false);
    }

    /**
     * Scans a copy of the list and returns true at the first message still flagged as sending.
     */
    public synchronized boolean hasSendingMessage() {
        for (ChatMessage message : new ArrayList<>(messages)) {
            if (message.isSending()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an already cached fingerprint; otherwise persists the message, its
     * position and its pending state before touching the in-memory lists, returning false if any
     * write fails without undoing writes already made.
     */
    public synchronized boolean addMessage(ChatMessage message) {
        long fingerprint = message.getFingerprint();

        if (containsMessageId(fingerprint)) {
            return false;
        }
        ArrayList<ChatMessage> messages = new ArrayList<>(this.messages);
        messages.add(message);
        // Sort a copy to find where the new message belongs
        Collections.sort(messages, ChatCache::compareMessages);
        int pos = messages.indexOf(message);

        // Group consecutive messages from the same sender
        ChatMessage previous = null;
        MessageUser user = message.getUser();
        boolean fromOperator = message.isFromOperator();

        boolean needsUpdate = false;

        // A message with fingerprint -10003 takes no part in grouping: neither its group-start
        // flag nor the previous message is changed.
        if (fingerprint != -10003) {
            String sender = user.getUserId();

            // The copy is shallow, so previous is the same object held in this.messages and its
            // flags change the cached message too; user ids are compared with Objects.equals, so
            // two null ids count as the same sender.
            previous = pos > 0 ? messages.get(pos - 1) : null;
            user = previous != null
                ? previous.getUser()
                : null;
            String prevSender = user != null
                ? user.getUserId()
                : null;

            // Skip when there is no previous message
            if (previous != null && Objects.equals(sender, prevSender)) {
                // The previous message is no longer the last of its group
                previous.setGroupEnd(false);
                // Saves previous and replaces it at its cached index; its update is dispatched
                // later, only once the new message is fully stored.
                needsUpdate = updateMessage(previous, false);
            } else {
                message.setGroupStart(true);
            }
        }

        // Disk order is message entry, then the id list with the id at pos, then the pending list;
        // messages from an operator skip the pending list because the || short-circuits.
        if (saveMessage(message)) {
            if (insertMessageId(fingerprint, pos)) {
                if (fromOperator || addPendingId(fingerprint)) {
                    // Mirrors the saved lists: the id goes in at pos like insertMessageId, and the
                    // pending id goes at the end like addPendingId, so indexes keep matching.
                    this.messageIds.add(pos, fingerprint);
                    if (!fromOperator) {
                        this.pendingIds.add(fingerprint);
                        this.pendingMessages.add(message);
                    }
                    this.messages.add(pos, message);
                    if (needsUpdate) {
                        MessageDispatcher.getInstance().dispatchMessageUpdated(previous);
                    }
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Deletes the stored upload descriptor; true when none is set, and uploadId is kept when
     * removal fails or throws, so getUploadEvent still finds it.
     */
    public synchronized boolean clearUpload() {
        if (uploadId == null) {
            return true;
        }
        try {
            if (this.store.remove(UPLOAD_KEY + KEY_SEPARATOR + uploadId)) {
                uploadId = null;
                return true;
            }
        } catch (IOException error) {
            error.printStackTrace();
        }
        return false;
    }

    /**
     * Runs flushPending, clearUpload, clearNotificationStatus and the session entry removal, each
     * only if the one before it succeeded; session is nulled last because the earlier steps build
     * their keys from its id.
     */
    public synchronized boolean clearSession() {
        if (session == null) {
            return true;
        }
        try {
            boolean status = true;
            status = status && flushPending();
            status = status && clearUpload();
            status = status && clearNotificationStatus();
            status = status && this.store.remove(SESSION_KEY + KEY_SEPARATOR + lowercaseWebsite);
            if (status) {
                session = null;
                return true;
            }
        } catch (IOException error) {
            error.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the earliest message by date whose content is still pending, skipping fingerprint
     * -10002, or null when none is.
     */
    public synchronized ChatMessage findFirstPendingMessage() {
        for (ChatMessage message : new ArrayList<>(messages)) {
            if (message.getFingerprint() == -10002) {
                continue;
            }
            if (message.getContent().isPending()) {
                return message;
            }
        }
        return null;
    }

    /**
     * Returns the cached list field itself, not a copy, loading it from disk only while it is
     * null.
     */
    public synchronized ArrayList<ChatMessage> getMessages() {
        return loadMessages(false);
    }

    /**
     * Finds the cached message through the id at the same index; null for an unknown fingerprint.
     */
    public synchronized ChatMessage getMessage(long fingerprint) {
        return findMessage(fingerprint);
    }

    /**
     * Saves a copy with the id inserted, leaving messageIds unchanged so a failed save cannot make
     * memory and disk differ; addMessage applies the same insert afterwards.
     */
    private boolean insertMessageId(long fingerprint, int pos) {
        ArrayList<Long> ids = new ArrayList<>(messageIds);
        ids.add(pos, fingerprint);
        return saveMessageIds(ids);
    }

    /**
     * Mark a pending message as sent and remove from pending
     * If not sent, mark it as failed and keep it pending
     */
    public synchronized ChatMessage markMessageSent(ChatMessage message, boolean sent) {
        long fingerprint = message.getFingerprint();
        // Works on the cached instance found by fingerprint rather than the argument, so the flags
        // land on the object in messages; returns null for an unknown fingerprint or a failed
        // write.
        ChatMessage impacted = getMessage(fingerprint);
        if (impacted == null) {
            return null;
        }
        impacted.setSending(false);
        impacted.setFailed(!sent);

        if (!updateMessage(impacted, false)) {
            return null;
        }
        // removePendingId returns false both when the save fails and when the fingerprint is not
        // pending, so a sent message that was not pending yields null after its flags were already
        // saved.
        if (sent && !removePendingId(fingerprint)) {
            return null;
        }
        if (sent) {
            // pos is an int, so remove(int) removes by index from both parallel lists, keeping
            // them aligned.
            int pos = pendingIds.indexOf(fingerprint);
            if (pos > -1) {
                pendingIds.remove(pos);
                pendingMessages.remove(pos);
            }
        }

        return impacted;
    }

    /**
     * Removes the persisted id list for the current session; an empty in-memory list counts as
     * success without a disk call.
     */
    private boolean clearMessageIds() {
        if (messageIds.isEmpty()) {
            return true;
        }
        try {
            if (this.store.remove(MESSAGES_KEY + KEY_SEPARATOR + session.getSessionId())) {
                messageIds = new ArrayList<>(0);
                return true;
            }
        } catch (IOException error) {
            error.printStackTrace();
        }
        return false;
    }

    /**
     * Relies on messageIds and messages sharing indexes: a contained id always has its message at
     * the same position.
     */
    private ChatMessage findMessage(long fingerprint) {
        if (!containsMessageId(fingerprint)) {
            return null;
        }
        int pos = messageIds.indexOf(fingerprint);
        return messages.get(pos);
    }

    /**
     * Copies the pending list and casts the content of each file message to FileContent, keeping
     * the order in which ids were added as pending.
     */
    public ArrayList<FileContent> getPendingFiles() {
        ArrayList<ChatMessage> messages = new ArrayList<>(getPendingMessages());
        ArrayList<FileContent> contents = new ArrayList<>(messages.size());
        for (ChatMessage msg : messages) {
            if (msg.isFile()) {
                contents.add((FileContent) msg.getContent());
            }
        }
        return contents;
    }

    /**
     * Keeps only messages whose origin type is LOCAL and that MessageUtils does not report hidden,
     * in cached date order.
     */
    public synchronized List<ChatMessage> getLocalMessages() {
        ArrayList<ChatMessage> allMsgs = new ArrayList<>(messages);
        ArrayList<ChatMessage> msgs = new ArrayList<>(allMsgs.size());
        for (ChatMessage msg : allMsgs) {
            ChatMessage.Origin origin = msg.getOrigin();
            if (origin.getType() == ChatMessage.Origin.Type.LOCAL && !MessageUtils.isHidden(msg)) {
                msgs.add(msg);
            }
        }
        return msgs;
    }

    /**
     * Splits the date-ordered messages into same-day runs keyed by each run's first date: messages
     * at Mon 09:00, Mon 18:00 and Tue 08:00 give Mon 09:00 with two messages and Tue 08:00 with
     * one; no messages give an empty map.
     */
    public TreeMap<Date, ArrayList<ChatMessage>> groupMessagesByDate() {
        TreeMap<Date, ArrayList<ChatMessage>> groups = new TreeMap<>();

        Date date = null, messageDate;
        ArrayList<ChatMessage> group = null;

        for (ChatMessage message : new ArrayList<>(getMessages())) {
            messageDate = message.getDate();

            // Only the first message sees date null, since date is set after every new group and
            // same-day messages skip that step.
            if (date == null) {
                group = new ArrayList<>(Collections.singletonList(message));
            } else if (DateUtils.isSameDay(date, messageDate)) {
                // A group keeps the date of its first message
                group.add(message);
                continue;
            } else {
                // The previous group is stored only when a new day starts, so the group still open
                // when the loop ends is added after it.
                groups.put(date, group);
                group = new ArrayList<>(Collections.singletonList(message));
            }
            date = messageDate;
        }

        // Add the last group in the collection
        if (date != null && !groups.containsKey(date)) {
            groups.put(date, group);
        }

        return groups;
    }

    /**
     * The notification token sits under one key with no website suffix, so every website shares
     * it.
     */
    public synchronized String getNotificationToken() {
        return loadNotificationToken(false);
    }

    /**
     * Reads the status lazily; reload sets NONE when there is no session, so no disk read happens
     * then.
     */
    public synchronized CrispNotificationClient.RequestState getNotificationStatus() {
        return loadNotificationStatus(false);
    }

    public synchronized ArrayList<ChatMessage> getPendingMessages() {
        return loadPendingMessages(false);
    }

    /**
     * Reads the stored descriptor; a missing entry or any read error clears uploadId in memory, so
     * setUploadEvent can accept a new descriptor.
     */
    public synchronized BucketUrlUploadGenerateEvent getUploadEvent() {
        if (uploadId == null) {
            return null;
        }
        try {
            CacheSnapshot entry = this.store.get(UPLOAD_KEY + KEY_SEPARATOR + uploadId);
            if (entry == null) {
                uploadId = null;
                return null;
            }

            ObjectInputStream input = new SafeObjectInputStream(
                entry.inputStreams[0]);

            return (BucketUrlUploadGenerateEvent) input.readObject();
        } catch (IOException | ClassNotFoundException | RejectedClassException error) {
            error.printStackTrace();
            uploadId = null;
        }
        return null;
    }

    public synchronized SessionJoinedEvent getSession() {
        return loadSession(false);
    }

    /**
     * Reads the plain "session" key with no website suffix, unlike loadSession; applySettings uses
     * it when seeding from the plain settings key. Returns null when missing or unreadable.
     */
    public synchronized SessionJoinedEvent readSession() {
        try {
            CacheSnapshot entry = this.store.get(SESSION_KEY);
            if (entry == null) {
                return null;
            }
            ObjectInputStream input = new SafeObjectInputStream(
                entry.inputStreams[0]);
            return (SessionJoinedEvent) input.readObject();
        } catch (IOException | ClassNotFoundException | RejectedClassException error) {
            error.printStackTrace();
            return null;
        }
    }

    public synchronized SettingsEvent getSettings() {
        return loadSettings(false);
    }

    /**
     * Reads the plain "settings" key with no website suffix; the constructor uses it when no
     * website is stored.
     */
    public synchronized SettingsEvent readSettings() {
        try {
            CacheSnapshot entry = this.store.get(SETTINGS_KEY);
            if (entry == null) {
                return null;
            }
            ObjectInputStream input = new SafeObjectInputStream(
                entry.inputStreams[0]);
            return (SettingsEvent) input.readObject();
        } catch (IOException | ClassNotFoundException | RejectedClassException error) {
            error.printStackTrace();
            return null;
        }
    }

    public synchronized String getToken() {
        return loadToken(false);
    }

    /**
     * While website is null each call reads the store again, because an absent entry is not
     * cached; website and lowercaseWebsite are set together on every path.
     */
    public synchronized String getWebsite() {
        if (website == null) {
            try {
                CacheSnapshot entry = this.store.get(WEBSITE_KEY);
                if (entry == null) {
                    website = null;
                    lowercaseWebsite = null;
                } else {
                    ObjectInputStream input = new ObjectInputStream(
                        entry.inputStreams[0]);
                    website = (String) input.readObject();
                    lowercaseWebsite = website.toLowerCase(Locale.ROOT);
                }
            } catch (IOException | ClassNotFoundException error) {
                error.printStackTrace();
                website = null;
                lowercaseWebsite = null;
            }
        }
        return website;
    }

    /**
     * True when any cached message from an operator is not hidden.
     */
    public synchronized boolean hasUnreadMessage() {
        for (ChatMessage message : new ArrayList<>(messages)) {
            if (message.isFromOperator() && !MessageUtils.isHidden(message)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when the entry is missing or cannot be read; the load loops then drop that id
     * from their list.
     */
    private ChatMessage readMessage(long messageId) {
        try {
            CacheSnapshot entry = this.store.get(MESSAGE_KEY + KEY_SEPARATOR + messageId);
            if (entry == null) {
                return null;
            }
            ObjectInputStream input = new SafeObjectInputStream(
                entry.inputStreams[0]);
            return (ChatMessage) input.readObject();
        } catch (IOException | ClassNotFoundException | RejectedClassException error) {
            error.printStackTrace();
        }
        return null;
    }

    /**
     * A missing entry or a read error gives NONE, so after the first call the field is not null;
     * the key needs a session, and reload calls this only when one exists.
     */
    private synchronized CrispNotificationClient.RequestState loadNotificationStatus(boolean refresh) {
        if (notificationStatus == null || refresh) {
            try {
                CacheSnapshot entry = this.store.get(NOTIFICATION_STATUS_KEY + KEY_SEPARATOR + session.getSessionId());
                notificationStatus = entry == null
                    ? CrispNotificationClient.RequestState.NONE
                    : (CrispNotificationClient.RequestState)
                        new ObjectInputStream(entry.inputStreams[0])
                            .readObject();
            } catch (IOException | ClassNotFoundException error) {
                error.printStackTrace();
                notificationStatus = CrispNotificationClient.RequestState.NONE;
            }
        }
        return notificationStatus;
    }

    /**
     * Reads the pending id list for the current session; a missing entry or read error gives an
     * empty list.
     */
    private ArrayList<Long> loadPendingIds(boolean refresh) {
        if (pendingIds == null || refresh) {
            try {
                String key = MESSAGES_PENDING_KEY + KEY_SEPARATOR + session.getSessionId();
                CacheSnapshot entry = this.store.get(key);
                if (entry == null) {
                    pendingIds = new ArrayList<>(0);
                } else {
                    ObjectInputStream input = new ObjectInputStream(
                        entry.inputStreams[0]);
                    pendingIds = new ArrayList<>((List<Long>) input.readObject());
                }
            } catch (IOException | ClassNotFoundException error) {
                error.printStackTrace();
                pendingIds = new ArrayList<>(0);
            }
            // Passes the same flag on, so a refresh re-reads the messages for the new ids; ids
            // whose entries are missing are dropped from pendingIds in memory only.
            loadPendingMessages(refresh);
        }
        return pendingIds;
    }

    /**
     * Each save method writes one serialized value through an editor and commits after closing the
     * stream; a null editor returns false with nothing written.
     */
    private boolean saveNotificationEnabled(boolean enabled) {
        try {
            String key = NOTIFICATION_ENABLED_KEY + KEY_SEPARATOR + lowercaseWebsite;
            CacheEditor editor = this.store.edit(key);
            if (editor == null) {
                return false;
            }
            OutputStream os = editor.newOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(enabled);
            oos.close();
            editor.commit();
            return true;
        } catch (IOException error) {
            error.printStackTrace();
            return false;
        }
    }

    /**
     * Reads each pending message by id and removes ids whose entry is missing through the
     * iterator, so the two lists stay aligned; pendingIds must already be loaded.
     */
    public synchronized ArrayList<ChatMessage> loadPendingMessages(boolean refresh) {
        if (pendingMessages == null || refresh) {
            pendingMessages = new ArrayList<>(pendingIds.size());
            ListIterator<Long> iter = pendingIds.listIterator();
            while (iter.hasNext()) {
                long id = iter.next();
                ChatMessage message = readMessage(id);
                if (message != null) {
                    pendingMessages.add(message);
                } else {
                    iter.remove();
                }
            }
        }
        return pendingMessages;
    }

    /**
     * Reads the session stored under the current website's lowercased id; missing or unreadable
     * entries leave session null.
     */
    public synchronized SessionJoinedEvent loadSession(boolean refresh) {
        if (session == null || refresh) {
            try {
                String key = SESSION_KEY + KEY_SEPARATOR + lowercaseWebsite;
                CacheSnapshot entry = this.store.get(key);
                if (entry == null) {
                    session = null;
                } else {
                    ObjectInputStream input = new SafeObjectInputStream(
                        entry.inputStreams[0]);
                    session = (SessionJoinedEvent) input.readObject();
                }
            } catch (IOException | ClassNotFoundException | RejectedClassException error) {
                error.printStackTrace();
                session = null;
            }
        }
        return session;
    }

    /**
     * Reads settings stored under the current website's lowercased id; missing or unreadable
     * entries give null.
     */
    public synchronized SettingsEvent loadSettings(boolean refresh) {
        if (settings == null || refresh) {
            try {
                String key = SETTINGS_KEY + KEY_SEPARATOR + lowercaseWebsite;
                CacheSnapshot entry = this.store.get(key);
                if (entry == null) {
                    settings = null;
                } else {
                    ObjectInputStream input = new SafeObjectInputStream(
                        entry.inputStreams[0]);
                    settings = (SettingsEvent) input.readObject();
                }
            } catch (IOException | ClassNotFoundException | RejectedClassException error) {
                error.printStackTrace();
                settings = null;
            }
        }
        return settings;
    }

    /**
     * Reads the token stored under the current website's lowercased id; missing or unreadable
     * entries give null.
     */
    public synchronized String loadToken(boolean refresh) {
        if (token == null || refresh) {
            try {
                String key = TOKEN_KEY + KEY_SEPARATOR + lowercaseWebsite;
                CacheSnapshot entry = this.store.get(key);
                if (entry == null) {
                    token = null;
                } else {
                    ObjectInputStream input = new ObjectInputStream(
                        entry.inputStreams[0]);
                    token = (String) input.readObject();
                }
            } catch (IOException | ClassNotFoundException error) {
                error.printStackTrace();
                token = null;
            }
        }
        return token;
    }

    /**
     * Returns false for an id already pending, so callers skip their in-memory append and no
     * duplicate appears; otherwise saves a copy with the id at the end.
     */
    private boolean addPendingId(long fingerprint) {
        ArrayList<Long> ids = new ArrayList<>(pendingIds);
        if (ids.contains(fingerprint)) {
            return false;
        }
        ids.add(fingerprint);
        return savePendingIds(ids);
    }

    /**
     * After the ids, loads the messages, which need the id list, then the pending ids and their
     * messages; with stored ids 5, 7 and 9 and no entry for 7, messageIds becomes 5 and 9 in
     * memory while the disk list still holds 7.
     */
    private ArrayList<Long> loadMessageIds(boolean refresh) {
        if (messageIds == null || refresh) {
            try {
                String key = MESSAGES_KEY + KEY_SEPARATOR + session.getSessionId();
                CacheSnapshot entry = this.store.get(key);
                if (entry == null) {
                    messageIds = new ArrayList<>(0);
                } else {
                    ObjectInputStream input = new ObjectInputStream(
                        entry.inputStreams[0]);
                    messageIds = new ArrayList<>((List<Long>) input.readObject());
                }
            } catch (IOException | ClassNotFoundException error) {
                error.printStackTrace();
                messageIds = new ArrayList<>(0);
            }
            loadMessages(refresh);
            loadPendingIds(refresh);
        }
        return messageIds;
    }

    /**
     * Removes one message entry; false when the store reports nothing removed or throws.
     */
    private boolean deleteMessage(long fingerprint) {
        try {
            return this.store.remove(MESSAGE_KEY + KEY_SEPARATOR + fingerprint);
        } catch (IOException error) {
            error.printStackTrace();
        }
        return false;
    }

    /**
     * Persists the id list without the fingerprint first, then deletes the entry without checking
     * the result, then drops the id and message at the same index from memory.
     */
    public synchronized boolean removeMessage(long fingerprint) {
        if (!containsMessageId(fingerprint)) {
            return false;
        }
        if (removeMessageId(fingerprint)) {
            deleteMessage(fingerprint);
            int pos = messageIds.indexOf(fingerprint);
            if (pos > -1) {
                // pos is an int, so remove(int) removes by index here, matching the message
                // removed just after.
                messageIds.remove(pos);
                messages.remove(pos);
            }
            return true;
        }
        return false;
    }

    /**
     * Reads each message by id and removes ids whose entry is missing through the iterator,
     * keeping both lists aligned by index.
     */
    public synchronized ArrayList<ChatMessage> loadMessages(boolean refresh) {
        if (messages == null || refresh) {
            messages = new ArrayList<>(messageIds.size());
            ListIterator<Long> iter = messageIds.listIterator();
            while (iter.hasNext()) {
                long id = iter.next();
                ChatMessage message = readMessage(id);
                if (message != null) {
                    messages.add(message);
                } else {
                    iter.remove();
                }
            }
        }
        return messages;
    }

    /**
     * False both when disabled and when nothing is stored.
     */
    public synchronized boolean isNotificationEnabled() {
        return loadNotificationEnabled(false);
    }

    /**
     * The field changes only after the value is saved.
     */
    public synchronized boolean setNotificationEnabled(boolean enabled) {
        if (saveNotificationEnabled(enabled)) {
            notificationEnabled = enabled;
            return true;
        }
        return false;
    }

    /**
     * The field changes only after the shared token key is saved.
     */
    public synchronized boolean setNotificationToken(String token) {
        if (saveNotificationToken(token)) {
            notificationToken = token;
            return true;
        }
        return false;
    }

    /**
     * Reads the per-site flag; a missing entry or read error leaves null, which the return maps to
     * false.
     */
    private synchronized boolean loadNotificationEnabled(boolean refresh) {
        if (notificationEnabled == null || refresh) {
            try {
                String key = NOTIFICATION_ENABLED_KEY + KEY_SEPARATOR + lowercaseWebsite;
                CacheSnapshot entry = this.store.get(key);
                if (entry == null) {
                    notificationEnabled = null;
                } else {
                    ObjectInputStream input = new ObjectInputStream(
                        entry.inputStreams[0]);
                    Boolean loadedValue = (Boolean) input.readObject();
                    notificationEnabled = loadedValue;
                }
            } catch (IOException | ClassNotFoundException error) {
                error.printStackTrace();
                notificationEnabled = null;
            }
        }
        return notificationEnabled != null && notificationEnabled;
    }

    /**
     * Overwrites any entry under "message_<fingerprint>", so it serves both new messages and
     * updates.
     */
    private boolean saveMessage(ChatMessage message) {
        try {
            String key = MESSAGE_KEY + KEY_SEPARATOR + message.getFingerprint();
            CacheEditor entry = this.store.edit(key);
            if (entry == null) {
                return false;
            }
            OutputStream os = entry.newOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(message);
            oos.close();
            entry.commit();
            return true;
        } catch (IOException error) {
            error.printStackTrace();
            return false;
        }
    }

    /**
     * The long is boxed to Long, so remove(Object) removes by value; a fingerprint not in the list
     * returns false and nothing is saved.
     */
    private boolean removeMessageId(long fingerprint) {
        ArrayList<Long> ids = new ArrayList<>(messageIds);
        return ids.remove(fingerprint) && saveMessageIds(ids);
    }

    /**
     * Same as removeMessageId for the pending list: removal by value, and an absent id skips the
     * save and returns false.
     */
    private boolean removePendingId(long fingerprint) {
        ArrayList<Long> ids = new ArrayList<>(pendingIds);
        return ids.remove(fingerprint) && savePendingIds(ids);
    }

    /**
     * Reads the token from the shared key; a missing entry or read error gives null.
     */
    public synchronized String loadNotificationToken(boolean refresh) {
        if (notificationToken == null || refresh) {
            try {
                String key = NOTIFICATION_TOKEN_KEY;
                CacheSnapshot entry = this.store.get(key);
                if (entry == null) {
                    notificationToken = null;
                } else {
                    ObjectInputStream input = new ObjectInputStream(
                        entry.inputStreams[0]);
                    notificationToken = (String) input.readObject();
                }
            } catch (IOException | ClassNotFoundException error) {
                error.printStackTrace();
                notificationToken = null;
            }
        }
        return notificationToken;
    }

    /**
     * Linear scan of the cached ids.
     */
    public synchronized boolean containsMessageId(long fingerprint) {
        return messageIds.contains(fingerprint);
    }

    /**
     * Linear scan of the cached pending ids.
     */
    public synchronized boolean containsPendingId(long fingerprint) {
        return pendingIds.contains(fingerprint);
    }

    /**
     * Written under the plain key with no suffix, matching loadNotificationToken.
     */
    private boolean saveNotificationToken(String token) {
        try {
            CacheEditor entry = this.store.edit(NOTIFICATION_TOKEN_KEY);
            if (entry == null) {
                return false;
            }
            OutputStream os = entry.newOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(token);
            oos.close();
            entry.commit();
            return true;
        } catch (IOException error) {
            error.printStackTrace();
            return false;
        }
    }

    /**
     * Written under the plain key, which getWebsite reads before any website is known.
     */
    private boolean saveWebsite(String website) {
        try {
            CacheEditor entry = this.store.edit(WEBSITE_KEY);
            if (entry == null) {
                return false;
            }
            OutputStream os = entry.newOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(website);
            oos.close();
            entry.commit();
            return true;
        } catch (IOException error) {
            error.printStackTrace();
            return false;
        }

    }

    /**
     * Returns false both when the id is unchanged and when saving fails; a null argument throws
     * NullPointerException from equals.
     */
    public synchronized boolean setWebsite(String website) {
        // Only saves when the website changes
        if (!website.equals(this.website) && saveWebsite(website)) {
            this.website = website;
            // lowercaseWebsite must be set before reload, because every per-site key reload reads
            // is built from it; reload also replaces the message lists with those of the new
            // site's session.
            this.lowercaseWebsite = website.toLowerCase(Locale.ROOT);
            reload();
            return true;
        }
        return false;
    }

    /**
     * Writes the whole list under the current session's key, so a session must be set.
     */
    private boolean savePendingIds(ArrayList<Long> ids) {
        try {
            CacheEditor entry = this.store.edit(MESSAGES_PENDING_KEY + KEY_SEPARATOR + session.getSessionId());
            if (entry == null) {
                return false;
            }
            OutputStream os = entry.newOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(ids);
            oos.close();
            entry.commit();
            return true;
        } catch (IOException error) {
            error.printStackTrace();
            return false;
        }
    }

    /**
     * With the safe flag false the caller must know the fingerprint is cached, or indexOf gives -1
     * and set throws IndexOutOfBoundsException after the entry was written.
     */
    public synchronized boolean updateMessage(ChatMessage message, boolean safe) {
        long fingerprint = message.getFingerprint();

        if (safe && !containsMessageId(fingerprint)) {
            return false;
        }
        if (saveMessage(message)) {
            int pos = messageIds.indexOf(fingerprint);
            messages.set(pos, message);
            return true;
        }
        return false;
    }

    /**
     * A null token removes the per-site entry and clears the field only when the store reports
     * removal; any other token is written and then cached.
     */
    public synchronized boolean setToken(String token) {
        try {
            if (token == null) {
                String key = TOKEN_KEY + KEY_SEPARATOR + lowercaseWebsite;
                if (this.store.remove(key)) {
                    this.token = null;
                    return true;
                }
                return false;
            }
            String key = TOKEN_KEY + KEY_SEPARATOR + lowercaseWebsite;
            CacheEditor entry = this.store.edit(key);
            if (entry == null) {
                return false;
            }
            OutputStream os = entry.newOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(token);
            oos.close();
            entry.commit();
            this.token = token;
            return true;
        } catch (IOException error) {
            error.printStackTrace();
            return false;
        }
    }

    /**
     * Builds the instance on the first call; later calls return it and ignore their context.
     */
    public static ChatCache init(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ChatCache(context);
        }
        return INSTANCE;
    }

    /**
     * Marks each cached message read and shows a read marker only on user messages; unknown
     * fingerprints are skipped, and only a failed save of an acknowledged message makes the result
     * false.
     */
    public synchronized boolean acknowledgeMessages(List<Long> fingerprints) {
        boolean status = true;
        for (long fingerprint : fingerprints) {
            ChatMessage message = findMessage(fingerprint);
            if (message != null) {
                boolean fromUser = message.isFromUser();
                message.setRead(true);
                message.setReadMarkerVisible(fromUser);

                if (!updateMessage(message, false)) {
                    status = false;
                    continue;
                }
                // Hides the marker on every earlier user message that shows one, so only the
                // latest acknowledged user message keeps it: with user messages A, B, C where A
                // shows a marker, acknowledging C clears A's.
                if (fromUser) {
                    int pos = messageIds.indexOf(fingerprint);
                    // Reversed so earlier messages are visited, and their updates dispatched,
                    // nearest first.
                    ArrayList<ChatMessage> prevMessages = new ArrayList<>(messages.subList(0, pos));
                    Collections.reverse(prevMessages);
                    ArrayList<ChatMessage> readMessages = new ArrayList<>(0);
                    for (ChatMessage prevMessage : prevMessages) {
                        if (!prevMessage.isFromUser()) {
                            continue;
                        }
                        if (!prevMessage.isReadMarkerVisible()) {
                            continue;
                        }
                        prevMessage.setReadMarkerVisible(false);
                        readMessages.add(prevMessage);
                    }
                    for (ChatMessage read : readMessages) {
                        if (updateMessage(read, false)) {
                            MessageDispatcher.getInstance().dispatchMessageUpdated(read);
                        }
                    }
                }
            }
        }
        return status;
    }

    /**
     * Returns cached messages in the order of the given ids, skipping unknown ones; a repeated id
     * repeats its message.
     */
    public synchronized List<ChatMessage> getMessagesByIds(List<Long> fingerprints) {
        ArrayList<ChatMessage> messages = new ArrayList<>(fingerprints.size());

        for (long fingerprint : fingerprints) {
            ChatMessage message = findMessage(fingerprint);
            if (message != null) {
                messages.add(message);
            }
        }

        return messages;
    }

    /**
     * The field changes only after the per-session entry is saved.
     */
    public synchronized boolean setNotificationStatus(CrispNotificationClient.RequestState status) {
        if (saveNotificationStatus(status)) {
            notificationStatus = status;
            return true;
        }
        return false;
    }

    /**
     * Uses the given website id as passed, without lowercasing it, and changes no field; null when
     * missing or unreadable.
     */
    public synchronized SessionJoinedEvent loadSessionFor(String website) {
        try {
            CacheSnapshot entry = this.store.get(SESSION_KEY + KEY_SEPARATOR + website);
            if (entry != null) {
                ObjectInputStream input = new SafeObjectInputStream(
                    entry.inputStreams[0]);
                return (SessionJoinedEvent) input.readObject();
            }
        } catch (IOException | ClassNotFoundException | RejectedClassException error) {
            error.printStackTrace();
        }
        return null;
    }

    /**
     * Only one descriptor is held at a time; uploadId is set after the save succeeds.
     */
    public synchronized boolean setUploadEvent(BucketUrlUploadGenerateEvent bucket) {
        if (uploadId != null) {
            // Is uploading do not replace
            return false;
        }
        if (saveUploadEvent(bucket)) {
            uploadId = bucket.getId();
            return true;
        }
        return false;
    }

    /**
     * Writes under the current website's key and caches the value after commit.
     */
    public synchronized boolean setSettings(SettingsEvent settings) {
        try {
            String key = SETTINGS_KEY + KEY_SEPARATOR + lowercaseWebsite;
            CacheEditor entry = this.store.edit(key);
            if (entry == null) {
                return false;
            }
            OutputStream os = entry.newOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(settings);
            oos.close();
            entry.commit();
            this.settings = settings;
            return true;
        } catch (IOException error) {
            error.printStackTrace();
            return false;
        }

    }

    /**
     * Each step runs only if the one before it succeeded; setWebsite returns false for an
     * unchanged id, so then neither settings nor session are stored.
     */
    private void applySettings(SettingsEvent settings) {
        if (setWebsite(settings.getWebsiteId())) {
            if (setSettings(settings)) {
                SessionJoinedEvent session = readSession();
                if (session != null) {
                    setSession(session);
                }
            }
        }
    }

    /**
     * Returns the sign of the date difference; casting the long difference to int could wrap, as
     * 3,000,000,000 ms would turn negative.
     */
    private static int compareByTime(ChatMessage m1, ChatMessage m2) {
        long diff = m1.getDate().getTime() - m2.getDate().getTime();
        return diff > 0 ? 1 : diff < 0 ? -1 : 0;
    }

    /**
     * Writes the whole id list under the current session's key, so a session must be set.
     */
    private boolean saveMessageIds(ArrayList<Long> ids) {
        try {
            String key = MESSAGES_KEY + KEY_SEPARATOR + session.getSessionId();
            CacheEditor entry = this.store.edit(key);
            if (entry == null) {
                return false;
            }
            OutputStream os = entry.newOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(ids);
            oos.close();
            entry.commit();
            return true;
        } catch (IOException error) {
            error.printStackTrace();
            return false;
        }
    }

    /**
     * Writes under the current session's key, so a session must be set.
     */
    private boolean saveNotificationStatus(CrispNotificationClient.RequestState status) {
        try {
            String key = NOTIFICATION_STATUS_KEY + KEY_SEPARATOR + session.getSessionId();
            CacheEditor entry = this.store.edit(key);
            if (entry == null) {
                return false;
            }
            OutputStream os = entry.newOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(status);
            oos.close();
            entry.commit();
            return true;
        } catch (IOException error) {
            error.printStackTrace();
            return false;
        }
    }

    /**
     * Keyed by the descriptor's own id, which setUploadEvent then stores in uploadId.
     */
    private boolean saveUploadEvent(BucketUrlUploadGenerateEvent bucket) {
        try {
            String key = UPLOAD_KEY + KEY_SEPARATOR + bucket.getId();
            CacheEditor entry = this.store.edit(key);
            if (entry == null) {
                return false;
            }
            OutputStream os = entry.newOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(bucket);
            oos.close();
            entry.commit();
            return true;
        } catch (IOException error) {
            error.printStackTrace();
            return false;
        }
    }

    /**
     * Writes under the current website's key and caches the session after commit; it supplies the
     * id for all per-session keys.
     */
    public synchronized boolean setSession(SessionJoinedEvent session) {
        try {
            String key = SESSION_KEY + KEY_SEPARATOR + lowercaseWebsite;
            CacheEditor entry = this.store.edit(key);
            if (entry == null) {
                return false;
            }
            OutputStream os = entry.newOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(session);
            oos.close();
            entry.commit();
            this.session = session;
            return true;
        } catch (IOException error) {
            error.printStackTrace();
            return false;
        }
    }

    /**
     * With pending true the entry is saved and its id appended to the pending lists unless already
     * there; messages and messageIds are left unchanged, and the result is true even when that
     * append was skipped or failed.
     */
    public synchronized boolean updateMessageAndPending(ChatMessage message, boolean safe, boolean pending) {
        if (!pending) {
            return updateMessage(message, safe);
        }

        long fingerprint = message.getFingerprint();

        if (safe && !containsMessageId(fingerprint)) {
            return false;
        }
        if (saveMessage(message)) {
            if (addPendingId(fingerprint)) {
                this.pendingIds.add(fingerprint);
                this.pendingMessages.add(message);
            }
            return true;
        }
        return false;
    }

    /**
     * Reads a fresh copy of the stored descriptor, and only if its id matches the argument's sets
     * the new URL on that copy and saves it; the argument object is not modified.
     */
    public synchronized boolean setUploadUrl(BucketUrlUploadGenerateEvent bucketEvent, URL newUrl) {
        BucketUrlUploadGenerateEvent bucket = getUploadEvent();
        if (bucket == null || !bucketEvent.getId().equals(bucket.getId())) {
            return false;
        }

        bucket.setUrl(newUrl);
        return saveUploadEvent(bucket);
    }
}

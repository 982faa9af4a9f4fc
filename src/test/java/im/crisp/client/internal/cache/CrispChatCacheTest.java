/*
 * Checks ChatCache persistence and message bookkeeping under Robolectric. reopen() clears the
 * singleton by reflection and re-inits it from the application context, so any reads after it come
 * from what the cache wrote to storage, which the last test shows to be files under the cache
 * directory. setUp seeds website Site-1 and session s1 and adds five messages out of time order:
 * fingerprints 4, 1, 2, 3 and -10003, at offsets DAY, 0, one minute, two minutes and DAY plus one
 * minute from T0. The tests assert the sorting, grouping, pending, acknowledgement and per-day
 * results that this seed produces.
 */
package im.crisp.client.internal.cache;

import static org.junit.Assert.*;

import android.content.Context;


import im.crisp.client.external.data.message.content.CarouselContent;
import im.crisp.client.external.data.message.content.Content;
import im.crisp.client.external.data.message.content.FieldContent;
import im.crisp.client.external.notification.CrispNotificationClient.RequestState;
import im.crisp.client.internal.content.FileContent;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.ChatMessage.From;
import im.crisp.client.internal.data.ChatMessage.Origin;
import im.crisp.client.internal.data.MessageUser;
import im.crisp.client.internal.event.EventManager;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.network.events.outbound.BucketUrlUploadGenerateEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrispChatCacheTest {

    /**
     * DAY is one day in milliseconds; T0 is a fixed local-time base that every message time is
     * offset from.
     */
    private static final long DAY = 86400000L, T0 = new GregorianCalendar(2024, 2, 1, 10, 0).getTimeInMillis();
    private final Context context = RuntimeEnvironment.getApplication();
    private ChatCache cache;

    /**
     * Drops the singleton and builds a new one, so state must be read back from storage rather
     * than from memory.
     */
    private ChatCache reopen() throws Exception {
        Field instance = ChatCache.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        return cache = ChatCache.init(context);
    }

    /**
     * The user name depends only on the side, and the timestamp is T0 plus the given offset.
     */
    private static ChatMessage msg(long fp, From from, long at, Content content, Origin.Type origin) {
        return new ChatMessage(fp, content, from, new Origin(origin),
                new MessageUser(from == From.USER ? "visitor" : "operator"), new Date(T0 + at));
    }

    /**
     * Fingerprints in the order the cache returns its messages.
     */
    private List<Long> ids() {
        List<Long> ids = new ArrayList<>();
        for (ChatMessage m : cache.getMessages()) ids.add(m.getFingerprint());
        return ids;
    }

    @Before
    public void setUp() throws Exception {
        reopen();
        cache.setWebsite("Site-1");
        cache.setSession(new SessionJoinedEvent("s1"));
        FieldContent field = new FieldContent.Builder("email", "Email", "To reply").build();
        CarouselContent carousel = new CarouselContent("Pick", Collections.singletonList(new CarouselContent.Target.Builder("Shoes", "Red",
                Collections.singletonList(new CarouselContent.Target.Action("Buy", "https://x/b"))).build()));
        // Each add returns true because every fingerprint is new; the list ends up sorted by time
        // as 1, 2, 3, 4, -10003.
        assertTrue(cache.addMessage(msg(4, From.USER, DAY, field, Origin.Type.NETWORK)));
        assertTrue(cache.addMessage(msg(1, From.USER, 0, field, Origin.Type.LOCAL)));
        assertTrue(cache.addMessage(msg(2, From.OPERATOR, 60000, carousel, Origin.Type.NETWORK)));
        assertTrue(cache.addMessage(msg(3, From.OPERATOR, 120000, field, Origin.Type.LOCAL)));
        assertTrue(cache.addMessage(msg(-10003, From.USER, DAY + 60000, field, Origin.Type.NETWORK)));
    }

    @Test
    public void storesPerWebsiteAndReadsBackInALaterCache() throws Exception {
        // Fills every per-website value for Site-1 before switching away.
        cache.setSettings(new SettingsEvent("Site-1", "s1"));
        cache.setToken("tok");
        cache.setNotificationEnabled(true);
        cache.setNotificationStatus(RequestState.ASKED);
        cache.setNotificationToken("fcm");
        // Switching to another website returns true and shows that site's empty state; switching
        // back returns true, and setting the same website again returns false.
        assertTrue(cache.setWebsite("Other"));
        assertNull(cache.getSession());
        assertNull(cache.getToken());
        assertFalse(cache.isNotificationEnabled());
        assertTrue(cache.getMessages().isEmpty());
        assertTrue(cache.setWebsite("Site-1"));
        assertFalse(cache.setWebsite("Site-1"));

        // After reopening, everything written for Site-1 must come back, including message order
        // and the pending set.
        reopen();
        assertEquals("Site-1", cache.getWebsite());
        assertEquals("s1", cache.getSession().getSessionId());
        assertEquals("Site-1", cache.getSettings().getWebsiteId());
        assertEquals("tok", cache.getToken());
        assertTrue(cache.isNotificationEnabled());
        assertEquals(RequestState.ASKED, cache.getNotificationStatus());
        assertEquals("fcm", cache.getNotificationToken());
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L, -10003L), ids());
        assertEquals(3, cache.getPendingMessages().size());
        // The carousel's nested target and action survive the round trip to storage.
        CarouselContent carousel = (CarouselContent) cache.getMessage(2).getContent();
        assertEquals("https://x/b", carousel.getTargets().get(0).getActions().get(0).getUrl());
        // The lookup is given the lower-case id and still finds the session stored under "Site-1";
        // the file name session_site-1 in the last test is also lower case.
        assertEquals("s1", cache.loadSessionFor("site-1").getSessionId());
    }

    @Test
    public void addMessageSortsGroupsAndMarksPending() {
        // A second message with fingerprint 1 is refused and the list is left unchanged.
        assertFalse(cache.addMessage(msg(1, From.USER, 0, null, Origin.Type.LOCAL)));
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L, -10003L), ids());
        // Operator messages 2 and 3, a minute apart, form one group: 2 opens it without closing
        // it, and 3 does not open a new one.
        ChatMessage op1 = cache.getMessage(2), op2 = cache.getMessage(3);
        assertTrue(op1.isGroupStart());
        assertFalse(op1.isGroupEnd());
        assertFalse(op2.isGroupStart());
        // User message 4 follows operator message 3, so it starts a new group.
        assertTrue(cache.getMessage(4).isGroupStart());
        assertTrue(cache.getMessage(4).isGroupEnd());
        assertFalse(cache.getMessage(-10003).isGroupStart());
        // User messages 1 and 4 are pending; operator message 2 is not.
        assertTrue(cache.containsPendingId(1) && cache.containsPendingId(4) && !cache.containsPendingId(2));
    }

    @Test
    public void markSentAcknowledgeRemoveAndGroupByDate() {
        // markMessageSent returns the updated message, whose failed flag is the inverse of the
        // success argument; a failed message stays pending.
        assertFalse(cache.markMessageSent(cache.getMessage(1), true).isFailed());
        assertTrue(cache.markMessageSent(cache.getMessage(4), false).isFailed());
        assertFalse(cache.containsPendingId(1));
        assertTrue(cache.containsPendingId(4));
        // Message -10003 is still unsent here, so a sending message remains until it too is
        // marked.
        assertTrue(cache.hasSendingMessage());
        cache.markMessageSent(cache.getMessage(-10003), true);
        assertFalse(cache.hasSendingMessage());

        List<Object> updated = new ArrayList<>();
        // A dynamic proxy stands in for the listener and records the argument of each
        // onMessageUpdated call; equals is answered by identity so that register and unregister
        // match it, and every other call returns null.
        EventManager.Listener listener = (EventManager.Listener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {EventManager.Listener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onMessageUpdated")) updated.add(args[0]);
                    return method.getName().equals("equals") ? proxy == args[0] : null;
                });
        EventManager.getInstance().register(listener);
        // Acknowledging 1, 2 and 4 marks them read, but only 4, the latest of them, keeps a
        // visible read marker; the first update event is for message 1.
        assertTrue(cache.acknowledgeMessages(Arrays.asList(1L, 2L, 4L)));
        EventManager.getInstance().unregister(listener);
        assertTrue(cache.getMessage(1).isRead());
        assertFalse(cache.getMessage(1).isReadMarkerVisible());
        assertFalse(cache.getMessage(2).isReadMarkerVisible());
        assertTrue(cache.getMessage(4).isReadMarkerVisible());
        assertEquals(1, ((ChatMessage) updated.get(0)).getFingerprint());

        // Removing an existing fingerprint returns true; an unknown one returns false.
        assertTrue(cache.removeMessage(3));
        assertFalse(cache.removeMessage(99));
        TreeMap<Date, ArrayList<ChatMessage>> days = cache.groupMessagesByDate();
        // Messages fall into two days, keyed here by T0 and T0 plus DAY; the first day holds 1 and
        // 2 once 3 is gone.
        assertEquals(Arrays.asList(new Date(T0), new Date(T0 + DAY)), new ArrayList<>(days.keySet()));
        assertEquals(2, days.firstEntry().getValue().size());
        // Of the two LOCAL-origin messages, 1 and 3, only 1 is left.
        assertEquals(1, cache.getLocalMessages().size());
    }

    @Test
    public void pendingFileUploadAndClearSession() throws Exception {
        // Adds two local file messages; only fingerprint 5 is expected as the first pending
        // message, and both count as pending files until 5 is marked sent.
        cache.addMessage(msg(-10002, From.USER, 1000, new FileContent("a.png", "image/png", null), Origin.Type.LOCAL));
        cache.addMessage(msg(5, From.USER, 2000, new FileContent("b.png", "image/png", null), Origin.Type.LOCAL));
        assertEquals(5, cache.findFirstPendingMessage().getFingerprint());
        assertEquals(2, cache.getPendingFiles().size());
        cache.markMessageSent(cache.getMessage(5), true);
        assertEquals(1, cache.getPendingFiles().size());

        BucketUrlUploadGenerateEvent upload = new BucketUrlUploadGenerateEvent("up1", "b.png", "image/png");
        // Only one upload event is held at a time: the first is stored, and a second is refused
        // while it is set.
        assertTrue(cache.setUploadEvent(upload));
        assertFalse(cache.setUploadEvent(new BucketUrlUploadGenerateEvent("up2", "c.png", "image/png")));
        // The URL is attached to the held event passed in, and it is then readable through
        // getUploadEvent.
        assertTrue(cache.setUploadUrl(upload, new URL("https://x/up1")));
        assertEquals("https://x/up1", cache.getUploadEvent().getUrl().toString());

        // Clearing the session also drops the upload event, and after reopening there is still no
        // session and no message, so the clear is persisted.
        assertTrue(cache.clearSession());
        assertNull(cache.getSession());
        assertNull(cache.getUploadEvent());
        reopen();
        assertNull(cache.getSession());
        assertTrue(cache.getMessages().isEmpty());
    }

    @Test
    public void refusesUnlistedClassesWhenReading() throws Exception {
        // Overwrites the stored session file with a serialized HashMap; after reopening, the cache
        // must not take it as a session and shows no messages either.
        File session = new File(context.getCacheDir(), "im.crisp.client/cache/data/session_site-1");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(session))) {
            out.writeObject(new HashMap<>(Collections.singletonMap("sessionId", "s1")));
        }
        reopen();
        assertNull(cache.getSession());
        assertTrue(cache.getMessages().isEmpty());
    }

}

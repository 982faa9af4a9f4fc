package im.crisp.client.internal.network.events.inbound;

import java.io.Serializable;

/**
 * Received when the chat session has been joined.
 */
public final class SessionJoinedEvent implements Serializable {

    private final String sessionId;

    public SessionJoinedEvent(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Whether the website of the joined session has a helpdesk.
     */
    private boolean helpdeskAvailable;

    public SessionJoinedEvent(String sessionId, boolean helpdeskAvailable) {
        this(sessionId);
        this.helpdeskAvailable = helpdeskAvailable;
    }

    /**
     * The event holds the joined session itself.
     */
    public SessionJoinedEvent getSession() {
        return this;
    }

    public boolean isHelpdeskAvailable() {
        return helpdeskAvailable;
    }

    public String getSessionId() {
        return sessionId;
    }

}

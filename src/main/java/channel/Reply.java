package channel;

/** Gets the decoded reply to a message sent on a channel. */
public interface Reply {
    /**
     * Gets null when the message decoded to null.
     */
    void reply(Object reply);
}

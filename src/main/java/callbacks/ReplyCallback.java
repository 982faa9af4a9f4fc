package callbacks;

/** Takes the reply to a create message; a chained one passes it on. */
public final class ReplyCallback implements channel.Reply {
    public final int kind;
    private final ReplyCallback next;
    public boolean replied;

    public ReplyCallback(int kind) {
        this.kind = kind;
        this.next = null;
    }

    public ReplyCallback(ReplyCallback next) {
        // A chained callback takes the kind of the one it forwards to.
        this.kind = next.kind;
        this.next = next;
    }

    @Override
    public void reply(Object reply) {
        // Set before forwarding, so replied stays true even if the next callback throws.
        replied = true;
        if (next != null) {
            next.reply(reply);
        }
    }
}

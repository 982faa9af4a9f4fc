package A1;

/** Kind 25: takes the reply of a create message that needs no answer. */
public final class CreateReplyRecorder {
    public final int kind;
    public Object reply;

    public CreateReplyRecorder(int kind) {
        // Each reply replaces the last, so only the latest reply is kept.
        this.kind = kind;
    }

    public void accept(Object reply) {
        this.reply = reply;
    }
}

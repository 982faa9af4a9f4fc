package K7;

/** Kind 5: hands the reply of a message sent to Dart to its callback. */
public final class DartReplyForwarder implements channel.Reply {
    public final A1.CreateReplyRecorder callback;
    public final int kind;

    public DartReplyForwarder(A1.CreateReplyRecorder callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void reply(Object reply) {
        // Every reply goes to the callback whatever kind is.
        callback.accept(reply);
    }
}

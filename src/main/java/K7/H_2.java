package K7;

/** Kind 5: hands the reply of a message sent to Dart to its callback. */
public final class H_2 implements channel.Reply {
    public final A1.b_2 callback;
    public final int kind;

    public H_2(A1.b_2 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void reply(Object reply) {
        callback.accept(reply);
    }
}

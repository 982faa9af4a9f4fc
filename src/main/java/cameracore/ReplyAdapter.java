package cameracore;

import callbacks.ReplyCallback;

/** Passes a channel's reply on to the callback of the call that sent it. */
public final class ReplyAdapter implements channel.Reply {
    public final int kind;
    private final ReplyCallback callback;

    public ReplyAdapter(ReplyCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void reply(Object reply) {
        // Forwards the decoded reply unchanged to the callback, which marks itself replied.
        callback.reply(reply);
    }
}

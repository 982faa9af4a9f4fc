package Y7;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A web view channel's reply, chosen by kind; kind 0 gives the callback Unit, the error the reply
 * lists, or a connection error when no reply came.
 */
public final class WebViewChannelReply implements channel.Reply {
    private final int kind;
    private final Function1<Object, ?> a;

    public WebViewChannelReply(int kind, Function1<Object, ?> callback) {
        this.kind = kind;
        a = callback;
    }

    @Override
    public void reply(Object reply) {
        switch (kind) {
            case 0:
                // Anything but a list, null included, means no reply came and is a connection
                // error.
                if (!(reply instanceof List)) {
                    a.invoke(new IllegalStateException("Unable to establish connection on channel."));
                } else if (((List) reply).size() > 1) {
                    List error = (List) reply;
                    a.invoke(new IllegalStateException(error.get(0) + ": " + error.get(1)));
                } else {
                    // An empty or one-item list counts as success.
                    a.invoke(Unit.INSTANCE);
                }
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

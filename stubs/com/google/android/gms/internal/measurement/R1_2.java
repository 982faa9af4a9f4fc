// Stand-in for a Play services measurement holder: a node/pair holder that also serves as a channel reply.
package com.google.android.gms.internal.measurement;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

/**
 * One small holder used in several roles, chosen by kind: a linked node (b = value, c = next), a
 * pair (b, c), or a channel reply (b = codec, c = the messenger's reply) that i(value) encodes and
 * sends.
 */
public final class R1_2 {
    public final int a;
    public Object b;
    public Object c;

    public R1_2(int kind, boolean unused) {
        this.a = kind;
    }

    public R1_2(int kind, Object b, Object c) {
        this.a = kind;
        this.b = b;
        this.c = c;
    }

    /** Sends value as the reply to the message this reply was made for. */
    public void i(Object value) {
        ((BinaryMessenger.BinaryReply) c).reply(((MessageCodec) b).encodeMessage(value));
    }
}

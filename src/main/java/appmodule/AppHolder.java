package appmodule;

import com.google.android.gms.internal.measurement.R1_2;

/** Holds the application (value); kind 4 answers the accessibility channel of the handler in value. */
public final class AppHolder implements channel.MessageHandler {
    public final Object value;
    public final int kind;

    public AppHolder(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void handle(Object message, R1_2 reply) {
        // Every message, whatever the kind, is answered with null.
        reply.i(null);
    }
}

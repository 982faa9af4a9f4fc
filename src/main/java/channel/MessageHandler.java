package channel;

import com.google.android.gms.internal.measurement.R1_2;

/** Answers one message of a channel through reply. */
public interface MessageHandler {
    /**
     * Each message gets its answer through the reply passed with it.
     */
    void handle(Object message, R1_2 reply);
}

package audio;

import java.util.concurrent.Executor;

/** An audio source and the executor its work runs on. */
public class AudioSourceHolder {
    public final Executor executor;
    /**
     * Starts false; nothing in this class sets it.
     */
    public boolean released;

    public AudioSourceHolder(Executor executor) {
        this.executor = executor;
    }
}

/*
 * When run, sets the target holder's released flag and then completes the completer with null, so
 * anyone waiting on the completer sees the flag already set.
 */
package runnables;

import audio.AudioSourceHolder;
import completer.Completer;

/** Kind 5: releases the audio source, then completes the completer. */
public final class ReleaseRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Completer completer;

    public ReleaseRunnable(Object target, int kind, Completer completer) {
        this.target = target;
        this.kind = kind;
        this.completer = completer;
    }

    @Override
    public void run() {
        ((AudioSourceHolder) target).released = true;
        completer.set(null);
    }
}

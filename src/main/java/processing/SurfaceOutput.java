package processing;

import completer.Completer;

/** A processed surface; closeCompleter settles when it is closed. */
public class SurfaceOutput {
    public Completer closeCompleter;
}

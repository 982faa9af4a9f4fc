package processing;

import completer.Completer;

/** A result settled later through its completer. */
public class DeferredResult {
    public Completer completer;
}

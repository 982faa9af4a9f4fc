package completer;

import futures.FutureResult;

/** The future of the initialized camera system; its label tells what it waits for. */
public class ProviderFuture extends FutureResult {
    /**
     * null until assigned.
     */
    public Object label;
}

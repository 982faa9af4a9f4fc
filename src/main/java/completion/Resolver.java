package completion;

/** Hands a completer to the code that will settle its future; returns a debug label. */
public interface Resolver {
    /**
     * Implementations settle the future later through the completer given here.
     */
    Object scheduleTask(Completer completer);
}

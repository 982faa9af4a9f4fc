package app.plugins;

/** Keeps the delayed runnables of a tracker until they run. */
public final class Holder {
}

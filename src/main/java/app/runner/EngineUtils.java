package app.runner;

public final class EngineUtils {
    /** A copy of the options that later changes to the holder do not reach. */
    public static Source snapshot(FlutterEngineHolder holder) {
        FlutterEngineHolder copy = new FlutterEngineHolder();
        // A shallow copy: the option values themselves are shared with the holder.
        copy.options.putAll(holder.options);
        return copy;
    }
}

package windowbackend;

import android.app.Activity;

import java.util.function.Consumer;

import windowlayout.WindowLayoutInfo;

/** A consumer of one activity's window layouts, with the last layout it got. */
public final class LayoutConsumer {
    public final Activity activity;
    public final Consumer<WindowLayoutInfo> consumer;
    /**
     * Starts null; WindowLayoutInfo compares by content, so an equal new layout can be recognized.
     */
    public WindowLayoutInfo lastValue;

    public LayoutConsumer(Activity activity, Consumer<WindowLayoutInfo> consumer) {
        this.activity = activity;
        this.consumer = consumer;
    }
}

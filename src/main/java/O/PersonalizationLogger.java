package O;

import java.util.function.BiConsumer;

/**
 * One small holder used in several roles, chosen by kind; as the personalization logger, b is the
 * analytics logger's provider and c the logged choice ids by key (a synchronized map).
 */
public class PersonalizationLogger implements BiConsumer<Object, Throwable> {
    public final int kind;
    public final Object b;
    public final Object c;

    public PersonalizationLogger(Object b, int kind, Object c) {
        this.b = b;
        this.kind = kind;
        this.c = c;
    }

    @Override
    public void accept(Object value, Throwable error) {
        switch (kind) {
            case 20: {
                // The configured video encoder goes to the recorder; a failed setup is logged.
                T.VideoRecorder recorder = ((T.RecorderVideoSetup) b).g;
                // On failure recorder.i keeps its earlier value.
                if (error != null) n9.CameraLogger.l("Recorder", "VideoEncoder Setup error: " + error, error);
                else recorder.i = value;
                return;
            }
            default:
                // Only kind 20 has an action; any other kind throws when used as a callback.
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

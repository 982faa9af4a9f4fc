package H;

import java.util.concurrent.Executor;

/** The sequential executor as the camera-video classes name it. */
public final class SequentialExecutor extends SerialExecutor {
    public SequentialExecutor(Executor delegate) {
        // Adds nothing, so tasks keep the serial order of SerialExecutor.
        super(delegate);
    }
}

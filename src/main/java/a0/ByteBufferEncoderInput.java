package a0;

import java.util.LinkedHashMap;
import java.util.Map;

/** Buffer input of an encoder: its state b and the state observers a, each with its executor. */
public final class ByteBufferEncoderInput {
    /**
     * A linked map keeps observers in the order they were added.
     */
    public final Map a = new LinkedHashMap();
    public V.BufferProviderState b = V.BufferProviderState.INACTIVE;
}

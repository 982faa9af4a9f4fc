package V;

/** Whether a buffer provider takes buffers. */
public enum BufferProviderState {
    ACTIVE,
    /**
     * Encoder inputs start in this state.
     */
    INACTIVE
}

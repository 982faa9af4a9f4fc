package V;

/** Whether a buffer provider takes buffers. */
public enum b_2 {
    ACTIVE,
    INACTIVE
}

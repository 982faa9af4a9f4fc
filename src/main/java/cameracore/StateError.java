package cameracore;

/** The error a camera state carries. */
public final class StateError {
    public final int code;

    /**
     * The code is stored as given; no range is checked.
     */
    public StateError(int code) {
        this.code = code;
    }
}

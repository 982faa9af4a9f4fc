package cameracore;

/** A camera's state: type is the state's index plus one; error is null without one. */
public final class CameraState {
    public final int type;
    public final StateError error;

    /**
     * type is 1-based, so the first state is stored as 1.
     */
    public CameraState(int type, StateError error) {
        this.type = type;
        this.error = error;
    }
}

/*
 * Immutable holder for one touch event sent for a platform view. Its fields are named after
 * MotionEvent attributes: times, action, pointers, modifier and button state, precision, device,
 * edge flags, source and flags, plus an event id.
 */
package platformviews;

/** One touch event for a platform view, as the channel sends it. */
public final class ViewTouch {
    public final int viewId;
    /**
     * Typed as Number, so either Integer or Long values fit.
     */
    public final Number downTime, eventTime;
    public final int action, pointerCount;
    /**
     * Kept as untyped Objects, just as they are received.
     */
    public final Object pointerProperties, pointerCoords;
    public final int metaState, buttonState;
    public final float xPrecision, yPrecision;
    public final int deviceId, edgeFlags, source, flags;
    /**
     * A long, unlike the int fields around it.
     */
    public final long motionEventId;

    public ViewTouch(int viewId, Number downTime, Number eventTime, int action, int pointerCount, Object pointerProperties, Object pointerCoords, int metaState, int buttonState, float xPrecision, float yPrecision, int deviceId, int edgeFlags, int source, int flags, long motionEventId) {
        this.viewId = viewId;
        this.downTime = downTime;
        this.eventTime = eventTime;
        this.action = action;
        this.pointerCount = pointerCount;
        this.pointerProperties = pointerProperties;
        this.pointerCoords = pointerCoords;
        this.metaState = metaState;
        this.buttonState = buttonState;
        this.xPrecision = xPrecision;
        this.yPrecision = yPrecision;
        this.deviceId = deviceId;
        this.edgeFlags = edgeFlags;
        this.source = source;
        this.flags = flags;
        this.motionEventId = motionEventId;
    }
}

package sessions;

/** Records the camera session's analytics events. */
public final class Analytics {
}

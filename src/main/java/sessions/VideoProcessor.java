package sessions;

/** Processes recorded video. */
public final class VideoProcessor {
}

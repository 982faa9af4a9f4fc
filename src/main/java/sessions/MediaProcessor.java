package sessions;

/** Processes the media the shutter captures. */
public final class MediaProcessor {
}

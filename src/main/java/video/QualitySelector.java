package video;

/** Chooses the video quality of a recorder. */
public final class QualitySelector {
}

package resolution;

/** Chooses the output resolution of a use case. */
public final class ResolutionSelector {
}

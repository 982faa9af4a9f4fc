package V;

/** Encoder profiles resolved for a recording. */
public final class ResolvedEncoderProfiles {
}

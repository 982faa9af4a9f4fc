package a0;

/** Encoder input that comes through a surface. */
public final class SurfaceEncoderInput {
}

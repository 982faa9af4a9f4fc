package T;

/** Media settings of a recording. */
public final class RecordingMediaSpec {
}

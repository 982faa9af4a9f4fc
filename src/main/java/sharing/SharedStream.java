package sharing;

/** Target class of a stream-sharing configuration. */
public final class SharedStream {
}

/*
 * Turns a session state number from 1 to 5 into its name; any other number yields the string
 * "null", not a null reference.
 */
package K7;

/** Names of the video encoder session states. */
public final class VideoEncoderSessionStateNames {
    public static String x(int state) {
        switch (state) {
            case 1: return "NOT_INITIALIZED";
            case 2: return "INITIALIZING";
            case 3: return "PENDING_RELEASE";
            case 4: return "READY";
            case 5: return "RELEASED";
            default: return "null";
        }
    }
}

package Q6;

/** Reads remote config parameters; a logs personalization choices. */
public final class RemoteConfigParameterReader {
    public final O.PersonalizationLogger a;

    public RemoteConfigParameterReader(O.PersonalizationLogger personalization) {
        // The logger is fixed at construction and shared by every read.
        a = personalization;
    }
}

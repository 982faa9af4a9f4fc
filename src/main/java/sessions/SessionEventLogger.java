package sessions;

/** Sends session events to the transport. */
public class SessionEventLogger {
}

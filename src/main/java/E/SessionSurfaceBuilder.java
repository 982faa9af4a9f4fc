package E;

/** Builder of a session's surfaces. */
public final class SessionSurfaceBuilder extends BaseSessionSurfaceBuilder {
}

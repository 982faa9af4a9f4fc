package T;

/** A surface that a session draws to. */
public class SessionSurface {
}

package E;

/** Builder of a session's surfaces. */
public final class E0_2 extends D0_2 {
}

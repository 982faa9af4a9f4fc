package H9;

/** A call's response. */
public final class N_2 {
}

package P7;

/** The messaging plugin. */
public final class e_2 {
}

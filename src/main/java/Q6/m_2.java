package Q6;

/** Reads remote config parameters; a logs personalization choices. */
public final class m_2 {
    public final O.g_2 a;

    public m_2(O.g_2 personalization) {
        a = personalization;
    }
}

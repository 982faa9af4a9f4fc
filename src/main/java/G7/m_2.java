package G7;

/** The wrapped call's callback; c is the executor call it reports for. */
public final class m_2 {
    public final H9.l_2 c;

    public m_2(H9.l_2 call) {
        c = call;
    }
}

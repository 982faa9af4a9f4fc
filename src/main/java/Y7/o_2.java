package Y7;

/** The web view client's channel api; a is the registrar it sends through. */
public final class o_2 {
    public final b4.n_2 a;

    public o_2(b4.n_2 registrar) {
        a = registrar;
    }
}

package K7;

/** Completes a pending reply: c with the value, b with the failure. */
public interface n_2 {
    void c(Object value);

    void b(Throwable failure);
}

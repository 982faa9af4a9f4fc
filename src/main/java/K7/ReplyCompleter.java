package K7;

/** Completes a pending reply: c with the value, b with the failure. */
public interface ReplyCompleter {
    void c(Object value);

    void b(Throwable failure);
}

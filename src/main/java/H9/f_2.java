package H9;

/** Receives the outcome of a call: exactly one of the two methods runs. */
public interface f_2 {
    void onResponse(l_2 call, N_2 response);

    void onFailure(l_2 call, Throwable t);
}

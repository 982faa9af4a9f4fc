package T;

/** Hears whether an audio stream is silenced. */
public interface z_2 {
    void a(boolean silenced);
}

package W;

/** An audio stream wrapper around the platform stream g. */
public final class m_2 {
    public final h_2 g;

    public m_2(h_2 stream) {
        this.g = stream;
    }
}

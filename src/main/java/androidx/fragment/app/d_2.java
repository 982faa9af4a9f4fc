package androidx.fragment.app;

/** What an effect animates: a is the operation it belongs to. */
public final class d_2 {
    public final I0_2 a;

    public d_2(I0_2 operation) {
        a = operation;
    }
}

package i1;

import java.util.List;

/** The player: a is its timeline as period uids, b the playing period's index. */
public final class x_2 implements b1.O_2 {
    public volatile List<Object> a;
    public volatile int b;

    public x_2(List<Object> timeline) {
        a = timeline;
    }

    @Override
    public List<Object> M() {
        return a;
    }

    @Override
    public int N() {
        return b;
    }
}

package i1;

import java.util.List;

/** The player: a is its timeline as period uids, b the playing period's index. */
public final class PlayerImpl implements b1.TimelinePlayer {
    /**
     * Volatile, so M and N see the latest write from any thread.
     */
    public volatile List<Object> a;
    public volatile int b;

    public PlayerImpl(List<Object> timeline) {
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

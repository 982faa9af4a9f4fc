package b1;

import java.util.List;

/** A player: its timeline as period uids and the index of the playing period. */
public interface TimelinePlayer {
    List<Object> M();

    int N();
}

package b1;

import java.util.List;

/** A player: its timeline as period uids and the index of the playing period. */
public interface O_2 {
    List<Object> M();

    int N();
}

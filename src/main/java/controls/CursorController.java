package controls;

import java.util.HashMap;
import java.util.Objects;

import plugin.bridge.Holder;

/** Keeps the cursor of each known instance: its x, y and shape. */
public class CursorController {
    public final Holder holder;
    public final HashMap<Long, long[]> cursors = new HashMap<>();

    public CursorController(Holder holder) {
        this.holder = holder;
    }

    public void update(Long id, Long x, Long y, Long shape) {
        // Unknown ids are refused before storing; a null from find throws NullPointerException.
        Objects.requireNonNull(holder.find(id));
        // Unboxing throws if any value is null; a later update for the same id replaces the
        // earlier one.
        cursors.put(id, new long[]{x, y, shape});
    }
}

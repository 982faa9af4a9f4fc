package cleanup;

import java.util.ArrayList;

/** Collects clean-up actions and runs them on flush. */
public class Cleaner {
    public final ArrayList<Runnable> pending = new ArrayList<>();

    public void flush() {
        // Copied and cleared first, so actions added while running wait for the next flush.
        ArrayList<Runnable> actions = new ArrayList<>(pending);
        pending.clear();
        for (Runnable action : actions) action.run();
    }
}

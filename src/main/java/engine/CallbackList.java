/*
 * Holds a job's callback entries in a list whose initial capacity is two.
 */
package engine;

import java.util.ArrayList;
import java.util.List;

public final class CallbackList {
    public final List<CallbackEntry> entries = new ArrayList<>(2);
}

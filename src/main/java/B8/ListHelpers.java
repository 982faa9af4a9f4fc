package B8;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** List helpers. */
public final class ListHelpers {
    /** A list of the given items, in order. */
    public static List<Object> R(Object... items) {
        // Copied into an ArrayList so the result can grow, unlike a bare Arrays.asList.
        return new ArrayList<>(Arrays.asList(items));
    }
}

package cameraimpl;

import java.util.TreeMap;

/** Use case options by name, still open to changes. */
public final class MutableOptionsBundle {
    /**
     * Sorted by option name; inserting an existing name replaces its value.
     */
    public final TreeMap<String, Object> options = new TreeMap<>();

    public void insertOption(String option, Object value) {
        options.put(option, value);
    }
}

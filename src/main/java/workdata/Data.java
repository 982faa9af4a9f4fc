package workdata;

import java.util.HashMap;
import java.util.Map;

/** The input or output values of a work request. */
public final class Data {
    public static final Data EMPTY = new Data(new HashMap<>());
    public final Map<String, Object> values;

    public Data(Map<String, Object> values) {
        this.values = values;
    }

    public Data(Data other) {
        // Copies the map, so later changes to other do not show here; the values themselves are
        // shared.
        this.values = new HashMap<>(other.values);
    }
}

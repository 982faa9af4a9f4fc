package Q6;

import java.util.HashMap;
import java.util.Map;

/** A set of remote config defaults by key; a value may be null. */
public final class d_2 {
    public final Map<String, String> a;

    public d_2(c_2 builder) {
        a = new HashMap<>(builder.a);
    }
}

package cameraxbridge;

import java.util.Collections;
import java.util.List;

/** The value type of a LiveData for Dart: value is the type's index plus one. */
public final class LiveDataSupportedTypeData {
    public int value;

    List toList() {
        // Sent as the zero-based index: value 3 goes out as 2.
        return Collections.singletonList(value - 1);
    }
}

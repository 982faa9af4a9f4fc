package cameraxbridge;

import java.util.Collections;
import java.util.List;

/** A camera state type for Dart: value is the type's index plus one. */
public final class CameraStateTypeData {
    public int value;

    List toList() {
        // Dart gets the zero-based index: value 1 is sent as 0.
        return Collections.singletonList(value - 1);
    }
}

package cameraxbridge;

import java.util.Arrays;
import java.util.List;

/** The exposure compensation range sent to Dart. */
public final class ExposureCompensationRange {
    public Long minCompensation;
    public Long maxCompensation;

    List toList() {
        // Field order is minimum, then maximum; a null field is sent as null.
        return Arrays.asList(minCompensation, maxCompensation);
    }
}

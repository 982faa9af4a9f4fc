package workdata;

import java.util.HashSet;
import java.util.Set;

/** The content uris whose changes start a work request. */
public final class ContentUriTriggers {
    /**
     * A raw HashSet: uris are unordered and each is kept once.
     */
    public final Set triggers = new HashSet();
}

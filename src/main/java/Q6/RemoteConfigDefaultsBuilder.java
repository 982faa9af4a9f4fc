package Q6;

import java.util.HashMap;

/** Builds remote config defaults; a holds them by key. */
public final class RemoteConfigDefaultsBuilder {
    /**
     * Starts null; set it before building RemoteConfigDefaults, which copies it.
     */
    public HashMap<String, String> a;
}

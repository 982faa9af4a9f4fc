package t6;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keeps the events written for the sessions, in order. */
public final class SessionReportingCoordinator {
    /** One written event. */
    public static final class Event {
        public final Throwable error;
        public final String type;
        public final p6.EventMetadata metadata;
        public final boolean fatal;

        Event(Throwable error, String type, p6.EventMetadata metadata, boolean fatal) {
            this.error = error;
            this.type = type;
            this.metadata = metadata;
            this.fatal = fatal;
        }
    }

    /**
     * Synchronized for concurrent j calls. Iterating still needs a synchronized block on a.
     */
    public final List<Event> a = Collections.synchronizedList(new ArrayList<>());

    /** Writes an event of the type for the metadata's session. */
    public void j(Throwable error, Thread thread, String type, p6.EventMetadata metadata, boolean fatal) {
        // The thread is not stored. Every call appends one Event, even for duplicates.
        a.add(new Event(error, type, metadata, fatal));
    }
}

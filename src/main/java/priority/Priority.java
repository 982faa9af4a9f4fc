package priority;

/** How urgently an event is uploaded. */
public enum Priority {
    /**
     * Each event's upload priority is one of these values.
     */
    DEFAULT
}

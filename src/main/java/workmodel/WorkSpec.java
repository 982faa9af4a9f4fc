package workmodel;

/** The stored description of one unit of work. */
public final class WorkSpec {
    public final String id;
    public final String workerClassName;

    public WorkSpec(String id, String workerClassName) {
        // Both values are kept as given and are not checked for null.
        this.id = id;
        this.workerClassName = workerClassName;
    }
}

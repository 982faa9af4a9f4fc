package workruntime;

/** A worker's outcome asking for the work to be retried later. */
public final class WorkResult {
}

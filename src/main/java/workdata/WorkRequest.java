package workdata;

import java.util.Set;
import java.util.UUID;

import workspec.WorkSpec;

/** A work request: its id, spec and tags. */
public final class WorkRequest {
    public UUID id;
    public WorkSpec workSpec;
    /**
     * A raw set; all three fields start null until assigned.
     */
    public Set tags;
}

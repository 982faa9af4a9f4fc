package scheduling;

import android.content.Context;

/** Schedules the upload jobs of the event runtime. */
public final class Scheduler {
    public final Context context;

    public Scheduler(Context context) {
        this.context = context;
    }
}

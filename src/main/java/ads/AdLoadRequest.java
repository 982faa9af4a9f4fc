package ads;

import android.os.Bundle;

/** An ad request; request holds its targeting. */
public final class AdLoadRequest {
    public final Bundle request;

    public AdLoadRequest(Bundle request) {
        // Keeps the bundle itself, so later changes to it are seen here.
        this.request = request;
    }
}

package uploading;

import android.content.Context;

/** Uploads the stored events of a backend. */
public final class Uploader {
    public final Context context;

    public Uploader(Context context) {
        // The context is kept as given and is not checked for null.
        this.context = context;
    }
}

package ads;

import android.os.Bundle;

/** Loads ads for one ad view; the ad network is not part of the app. */
public final class AdViewDelegate {
    public String adUnitId;
    public Bundle lastRequest;

    public void loadAd(Bundle request) {
        // The ad unit ID must be set first; otherwise this throws and no request is kept.
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set on AdView before loadAd is called.");
        }
        lastRequest = request;
    }
}

package j1;

/** Receives the player's period events. */
public interface MediaPeriodEventListener {
    void a(int windowIndex, p1.MediaPeriodId mediaPeriodId, com.google.android.gms.internal.ads.NF data);
}

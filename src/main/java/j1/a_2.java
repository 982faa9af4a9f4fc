package j1;

/** Receives the player's period events. */
public interface a_2 {
    void a(int windowIndex, p1.x_2 mediaPeriodId, com.google.android.gms.internal.ads.NF data);
}

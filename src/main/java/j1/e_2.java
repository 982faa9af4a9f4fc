package j1;

import java.util.concurrent.CopyOnWriteArrayList;

import com.google.android.gms.internal.ads.NF;

/** Collects the player's analytics: g is the player, d its period queue, f the listeners. */
public final class e_2 {
    public final b1.O_2 g;
    public final v.n0_2 d = new v.n0_2();
    public final CopyOnWriteArrayList<a_2> f = new CopyOnWriteArrayList<>();

    public e_2(b1.O_2 player) {
        g = player;
    }

    /** Hands a period event to every listener. */
    public void c(Integer windowIndex, p1.x_2 mediaPeriodId, NF data) {
        for (a_2 listener : f) listener.a(windowIndex, mediaPeriodId, data);
    }
}

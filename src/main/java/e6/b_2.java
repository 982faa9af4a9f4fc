package e6;

import android.os.Bundle;

/** Logs analytics events. */
public interface b_2 {
    void a(String origin, String name, Bundle params);
}

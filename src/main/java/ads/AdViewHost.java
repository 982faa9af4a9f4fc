/*
 * FrameLayout ad container; its delegate, made with the view, does the ad loading.
 */
package ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdViewHost extends FrameLayout {
    public final AdViewDelegate delegate = new AdViewDelegate();

    public AdViewHost(Context context) {
        super(context);
    }
}

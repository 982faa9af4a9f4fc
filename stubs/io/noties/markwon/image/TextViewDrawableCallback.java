// Stand-in for Markwon's drawable callback: redraws the text view that shows the drawables.
package io.noties.markwon.image;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class TextViewDrawableCallback implements Drawable.Callback {
    public final View view;

    public TextViewDrawableCallback(View view) {
        this.view = view;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        view.invalidate();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        view.postDelayed(what, when - android.os.SystemClock.uptimeMillis());
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        view.removeCallbacks(what);
    }
}

// Stand-in for Markwon's AsyncDrawable: a placeholder that draws its loaded result once set.
package io.noties.markwon.image;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class AsyncDrawable extends Drawable {
    private Drawable result;

    public boolean isAttached() {
        return getCallback() != null;
    }

    public Drawable getResult() {
        return result;
    }

    public void setResult(Drawable result) {
        this.result = result;
        result.setBounds(getBounds());
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (result != null) {
            result.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return result != null ? result.getOpacity() : PixelFormat.TRANSPARENT;
    }
}

package im.crisp.client.internal.theme;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import im.crisp.client.R;

/**
 * The chatbox theme colours.
 */
public final class ThemeColors {

    private ThemeColors() {
    }

    public enum Color {
        BLUE(R.color.crisp_sdk_theme_blue_regular),
        RED(R.color.crisp_sdk_theme_red_regular);

        @ColorRes
        private final int regular;

        Color(@ColorRes int regular) {
            this.regular = regular;
        }

        public int getRegular(Context context) {
            return ContextCompat.getColor(context, regular);
        }
    }

}

package im.crisp.client.internal.helpers;

import android.content.Context;
import android.content.res.Configuration;

import im.crisp.client.internal.cache.ChatCache;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.theme.ThemeColors;

import java.util.Objects;

public final class ThemeUtils
{

    private ThemeUtils()
    {
    }

    /**
     * Changes when the chatbox colour or the night mode changes.
     */
    public static int getThemeHash(Context context)
    {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return Objects.hash(Theme.getThemeColor().name(), nightMode);
    }

    public static final class Theme
    {

        private Theme()
        {
        }

        /**
         * The colour of the cached settings; the default one until settings are cached.
         */
        public static ThemeColors.Color getThemeColor()
        {
            ChatCache cache = ChatCache.getInstance();
            SettingsEvent settings = cache != null ? cache.getSettings() : null;
            return settings != null && settings.getThemeColor() != null
                ? ThemeColors.Color.valueOf(settings.getThemeColor()) : ThemeColors.Color.BLUE;
        }

    }

}

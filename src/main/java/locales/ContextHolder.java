/*
 * Wraps a Context and turns underscore-separated language tags into locales.
 */
package locales;

import android.content.Context;
import java.util.Locale;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public static Locale localeFrom(String languageTag) {
        // Example: en_US becomes en-US before it is parsed as a language tag.
        return Locale.forLanguageTag(languageTag.replace('_', '-'));
    }
}

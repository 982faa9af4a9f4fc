/*
 * Asks the package manager for content providers that answer the emoji font load action and takes
 * the first whose app carries the system flag. It builds a font request from that provider's
 * authority, its package and the package's signing certificates, and wraps it in a font-request
 * emoji config. Non-system providers and providers without app info are skipped. A failed package
 * lookup ends the search with null rather than moving on to later providers.
 */
package C;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import androidx.core.provider.FontRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Finds the system's emoji font provider. */
public final class EmojiFontProviderFinder {
    /** The emoji config for the first system font provider, or null when there is none. */
    public static R0.FontRequestEmojiConfig m(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> infos =
                pm.queryIntentContentProviders(
                        new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo info : infos) {
            ProviderInfo provider = info.providerInfo;
            if (provider == null || provider.applicationInfo == null
                    || (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }
            try {
                Signature[] signatures =
                        pm.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES)
                                .signatures;
                List<byte[]> certs = new ArrayList<>();
                // Each signature becomes one certificate, and this single list is the request's
                // only certificate set.
                for (Signature s : signatures) certs.add(s.toByteArray());
                FontRequest request =
                        new FontRequest(provider.authority, provider.packageName,
                                "emojicompat-emoji-font", Collections.singletonList(certs));
                return new R0.FontRequestEmojiConfig(new R0.EmojiFontLoader(context, request));
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        // Also reached when the query finds no providers at all.
        return null;
    }
}

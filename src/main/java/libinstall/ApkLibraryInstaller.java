/*
 * Searches the app's base APK and any split APKs for native libraries stored under
 * lib/<abi>/<name>. findApkLibrary walks the APKs in order and tries the given ABIs in order
 * within each, returning the first match with its ZipFile still open. supportedLibraries lists
 * every ABI folder that holds the library across all APKs. closeSilently closes a Closeable and
 * ignores any error.
 */
package libinstall;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import camera.plugin.CameraHandler;
import com.google.android.gms.internal.measurement.R1_2;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Finds a native library inside the app's APKs. */
public final class ApkLibraryInstaller {
    public final int kind;

    public ApkLibraryInstaller(int kind) {
        this.kind = kind;
    }

    /**
     * Base APK first, then splits in their array order, and splitSourceDirs is null when the app
     * has no splits.
     */
    private static ArrayList<String> sourceDirectories(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        ArrayList<String> dirs = new ArrayList<>();
        dirs.add(info.sourceDir);
        if (info.splitSourceDirs != null) {
            for (String dir : info.splitSourceDirs) {
                dirs.add(dir);
            }
        }
        return dirs;
    }

    /**
     * The first APK holding lib/<abi>/<library> for one of abis, in order, as a pair (b = the open
     * ZipFile, c = its entry); null when there is none. An APK that can't be opened is skipped.
     */
    public static R1_2 findApkLibrary(Context context, String[] abis, String library, CameraHandler logger) {
        for (String dir : sourceDirectories(context)) {
            ZipFile zipFile;
            try {
                // An APK that can't be opened is skipped instead of ending the search.
                zipFile = new ZipFile(new File(dir), ZipFile.OPEN_READ);
            } catch (IOException e) {
                continue;
            }
            for (String abi : abis) {
                // Example: abi arm64-v8a and library libfoo.so with a '/' separator give
                // lib/arm64-v8a/libfoo.so.
                String path = "lib" + File.separatorChar + abi + File.separatorChar + library;
                CameraHandler.formatLog("Looking for %s in APK %s...", path, dir);
                ZipEntry entry = zipFile.getEntry(path);
                if (entry != null) {
                    // The ZipFile stays open here, so the caller owns it and must close it, for
                    // example with closeSilently.
                    return new R1_2(2, zipFile, entry);
                }
            }
            try {
                // Reached only when no ABI matched in this APK, and errors from close are ignored.
                zipFile.close();
            } catch (IOException e) {
            }
        }
        return null;
    }

    /** The ABIs the app's APKs hold the library for. */
    public static String[] supportedLibraries(Context context, String library) throws IOException {
        // Group 1 captures the folder between lib and the library name and excludes the separator,
        // so nested paths don't match, while the quoted name makes dots match literally; for
        // example lib/x86/libfoo.so with libfoo.so yields x86.
        Pattern pattern = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + Pattern.quote(library));
        ArrayList<String> abis = new ArrayList<>();
        for (String dir : sourceDirectories(context)) {
            // Unlike findApkLibrary, an APK that fails to open throws IOException out of this
            // method, and try-with-resources closes each opened file.
            try (ZipFile zipFile = new ZipFile(new File(dir), ZipFile.OPEN_READ)) {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    Matcher matcher = pattern.matcher(entries.nextElement().getName());
                    if (matcher.matches()) {
                        // An ABI found in two APKs is added twice, since duplicates are not
                        // removed.
                        abis.add(matcher.group(1));
                    }
                }
            }
        }
        return abis.toArray(new String[0]);
    }

    /**
     * Null is ignored and an IOException from close is swallowed.
     */
    public static void closeSilently(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
        }
    }
}

/*
 * Tests several service roles of CameraHandler: building work requests, building a transport
 * context, runtime and protobuf-style encoder, extracting native libraries from the APK, keeping
 * and expiring an app set id in shared preferences, and factories that assemble sessions and
 * controllers from lazies. Each test builds its own handlers; the app set id tests share the
 * application's preferences file.
 */
package camera.plugin;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.*;
import android.os.Build;
import appmodule.AppHolder;
import com.google.android.gms.internal.ads.Kc;
import com.google.firebase.messaging.t_2;
import encoderapi.*;
import encoders.FallbackEncoder;
import errors.MissingLibraryException;
import java.io.*;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.zip.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import primitives.PrimitiveSetBuilder;
import priority.Priority;
import sessions.*;
import tasks.Task;
import transport.TransportRuntime;
import uploads.UploaderProvider;
import workdata.*;

@RunWith(RobolectricTestRunner.class)
public class CameraHandlerServicesTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void workRequestsGetFreshIdsAndRefuseExpeditedCharging() {
        // Each build gives a new id that matches its work spec id, and the build tags the request
        // with the worker class name.
        CameraHandler builder = new CameraHandler(androidx.work.Worker.class);
        WorkRequest first = builder.buildWorkRequest();
        WorkRequest second = builder.buildWorkRequest();
        assertNotEquals(first.id, second.id);
        assertEquals(second.id.toString(), second.workSpec.id);
        assertTrue(first.tags.contains("androidx.work.Worker"));
        Constraints charging = new Constraints(0);
        charging.contentUriTriggers = new ContentUriTriggers();
        // Setting expedited on the builder's work spec together with a charging requirement makes
        // the next build fail.
        charging.requiresCharging = true;
        ((workspec.WorkSpec) builder.second).constraints = charging;
        ((workspec.WorkSpec) builder.second).expedited = true;
        assertEquals("Expedited jobs only support network and storage constraints",
                assertThrows(IllegalArgumentException.class, builder::buildWorkRequest).getMessage());
    }

    @Test
    public void eventUpload() throws Exception {
        // With nothing set, the error lists both missing properties; once they are filled in, the
        // context is built.
        CameraHandler context = new CameraHandler(null, null, null, 3);
        assertEquals("Missing required properties: backendName priority", assertThrows(IllegalStateException.class, context::buildTransportContext).getMessage());
        context.setBackendName("cct");
        context.third = Priority.DEFAULT;
        assertEquals("cct", context.buildTransportContext().backendName);

        Kc initializer = new Kc(9, false);
        initializer.b = (provider.ValueProvider) Executors::newSingleThreadExecutor;
        // The runtime from get() takes its scheduler context from the application supplier and has
        // a non-null initializer executor.
        TransportRuntime runtime = (TransportRuntime) new CameraHandler(new PrimitiveSetBuilder(() -> app), new UploaderProvider(() -> app), initializer, 3).get();
        assertSame(app, runtime.scheduler.context);
        assertNotNull(runtime.initializer.executor);

        HashMap encoders = new HashMap();
        // Field 1 with the varint 150 encodes as tag 8 followed by 0x96 0x01. Field 2 with "hi"
        // encodes as tag 18, length 2, then 'h' and 'i'.
        encoders.put(StringBuilder.class, (TypedEncoder) (value, writer) -> writer.add(1, 150L).add(2, value.toString()));
        CameraHandler encoder = new CameraHandler(encoders, new HashMap(), new FallbackEncoder(), 3);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        encoder.encodeMessage(out, new StringBuilder("hi"));
        assertArrayEquals(new byte[]{8, (byte) 0x96, 1, 18, 2, 'h', 'i'}, out.toByteArray());
        // A String has no entry in either map, so encoding it fails.
        assertEquals("No encoder for class java.lang.String", assertThrows(EncodingException.class, () -> encoder.encodeMessage(out, "x")).getMessage());
    }

    @Test
    public void nativeLibrariesAreExtractedFromTheApk() throws Exception {
        // The target path is lib<name>.so inside the app's "lib" directory.
        CameraHandler loader = new CameraHandler(1);
        File target = loader.getNativeLibFile(app, "fake");
        assertEquals(new File(app.getDir("lib", 0), "libfake.so"), target);
        // When the library cannot be found, the message lists every place that was searched.
        MissingLibraryException missing = assertThrows(MissingLibraryException.class, () -> loader.loadNativeLibrary(app, "absent"));
        assertTrue(missing.getMessage().startsWith("Could not find 'libabsent.so'. Looked for: "));
        // Builds a fake APK that holds a three-byte libfake.so under the first supported ABI, and
        // points the app's sourceDir at it.
        File apk = new File(app.getCacheDir(), "app.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("lib/" + Build.SUPPORTED_ABIS[0] + "/libfake.so"));
            zip.write(new byte[]{1, 2, 3});
        }
        app.getApplicationInfo().sourceDir = apk.getPath();
        // The three bytes are extracted to the target, but they are not a loadable library, so
        // loading fails after extraction.
        assertThrows(UnsatisfiedLinkError.class, () -> loader.loadNativeLibrary(app, "fake"));
        assertEquals(3, target.length());
        // formatLog formats its arguments, and %d with a String throws a subclass of
        // IllegalFormatException.
        assertThrows(IllegalFormatException.class, () -> CameraHandler.formatLog("%d", "x"));
    }

    @Test
    public void appSetIdIsKeptAndItsUseStored() throws Exception {
        CameraHandler appSet = new CameraHandler(app);
        Task first = appSet.runOnExecutor();
        Task second = appSet.runOnExecutor();
        // Polls up to 500 times 10 ms, 5 seconds in all, for the background task.
        for (int i = 0; i < 500 && !second.isSuccessful(); i++) Thread.sleep(10);
        // The id is 36 characters long, and the second call returns the stored id instead of
        // making a new one.
        assertEquals(36, ((String) first.getResult()).length());
        assertEquals(first.getResult(), second.getResult());
        assertTrue(CameraHandler.getAppSetIdPrefs(app).getLong("app_set_id_last_used_time", 0) > 0);
        // The editor proxy returns false from commit and returns itself from every other call so
        // chaining works, and the preferences proxy returns that editor for every call.
        Object editor = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{SharedPreferences.Editor.class},
                (proxy, method, args) -> method.getName().equals("commit") ? (Object) false : proxy);
        SharedPreferences prefs = (SharedPreferences) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{SharedPreferences.class}, (proxy, method, args) -> editor);
        Context broken = new ContextWrapper(app) {
            public SharedPreferences getSharedPreferences(String name, int mode) { return prefs; }
        };
        // A failed commit surfaces as AppSetIdException.
        assertThrows(AppSetIdException.class, () -> CameraHandler.storeLastUsedTime(broken));
    }

    @Test
    public void dailyJobDropsAnAppSetIdUnusedForThirteenMonths() throws Exception {
        SharedPreferences prefs = CameraHandler.getAppSetIdPrefs(app);
        long day = 86400000L;
        // An id last used 390 days ago is kept, while one last used 400 days ago is dropped, so
        // the cutoff lies between the two.
        prefs.edit().putString("app_set_id", "old").putLong("app_set_id_last_used_time", System.currentTimeMillis() - 390 * day).commit();
        // The job runs at once on the handler's scheduler; a task queued behind it waits for it.
        CameraHandler recent = new CameraHandler(app);
        ((java.util.concurrent.ExecutorService) recent.second).submit(() -> { }).get();
        assertEquals("old", prefs.getString("app_set_id", null));
        prefs.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis() - 400 * day).commit();
        CameraHandler expired = new CameraHandler(app);
        ((java.util.concurrent.ExecutorService) expired.second).submit(() -> { }).get();
        // Expiry removes both the id and its last-used time.
        assertFalse(prefs.contains("app_set_id") || prefs.contains("app_set_id_last_used_time"));
        Task fresh = expired.runOnExecutor();
        for (int i = 0; i < 500 && !fresh.isSuccessful(); i++) Thread.sleep(10);
        // Once the old id is gone, a new one is generated.
        assertNotEquals("old", fresh.getResult());
    }

    @Test
    public void factoriesBuildSessionsControllersAndRecorderApis() {
        ErrorHandler errors = new ErrorHandler();
        MediaProcessor media = new MediaProcessor();
        // Each factory's provide() builds its product from the lazies and providers passed in.
        CameraHandler controllerFactory = new CameraHandler(new AppHolder(app, 1), (Lazy) () -> errors, (Lazy) Analytics::new, 23);
        t_2 controller = (t_2) controllerFactory.provide();
        assertSame(app, controller.b);
        assertSame(Events.bus, controller.e);
        // The recorder API factory yields another CameraHandler of kind 26, holding the media
        // processor in first and the error handler in third.
        CameraHandler recorderApi = (CameraHandler) new CameraHandler((Lazy) () -> media, controllerFactory, (Lazy) () -> errors, 22).provide();
        assertEquals(26, recorderApi.kind);
        assertSame(media, recorderApi.first);
        assertSame(errors, recorderApi.third);
        VideoProcessor video = new VideoProcessor();
        // The session's video processor comes from the third lazy.
        Session session = (Session) new CameraHandler((Lazy) () -> errors, (providers.ServiceProvider) ControllerService::new, (Lazy) () -> video, 24).provide();
        assertSame(video, session.videoProcessor);
    }
}

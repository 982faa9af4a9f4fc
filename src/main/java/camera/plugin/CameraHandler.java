/*
 * Bundles many unrelated helpers in one class. Its behaviour depends on the kind code set by the
 * chosen constructor and on three untyped slots, first, second and third, whose contents also
 * change per constructor. Camera methods look objects up by id in an InstanceManager held in
 * second, register new host objects, and announce them to Dart over pigeon channels opened on a
 * BinaryMessenger. A pair of these objects, kinds 9 and 8, routes event-channel listen and cancel
 * calls to a StreamHandler. Other methods validate keysets and build primitives and AEAD keys,
 * build work requests, transport contexts and runtimes, and load a native library, extracting it
 * from the APK when a normal load fails. Callers must use the constructor that matches the method
 * they call, because methods cast the slots to the types that constructor stores.
 */
package camera.plugin;

import cameracore.Analyzer;
import cameracore.AnalysisProcessor;
import cameracore.AnalyzerWrapper;
import cameracore.CameraState;
import cameracore.CancelledException;
import cameracore.ImageAnalysis;
import cameracore.ImageAnalysisBuilder;
import cameracore.ReplyAdapter;
import cameracore.SplitBackend;
import cameracore.StateError;
import cameracore.Texts;
import cameracore.ZoomState;

import windowlayout.WindowLayoutInfo;

import cameraimpl.CameraInfoInternal;
import cameraimpl.ImageAnalysisConfig;
import cameraimpl.ImageOutputConfig;
import cameraimpl.MutableOptionsBundle;
import cameraimpl.OptionsBundle;

import windowbackend.LayoutConsumer;

import messaging.BinaryMessageHandler;
import messaging.BinaryMessenger;
import messaging.EventSinkImpl;
import messaging.MessageCodec;
import messaging.MethodCall;
import messaging.MethodCodec;
import messaging.StreamHandler;

import workdata.Constraints;
import workdata.ContentUriTriggers;
import workdata.Data;
import workdata.WorkRequest;

import workspec.WorkSpec;

import transport.TransportContext;
import transport.TransportRuntime;

import priority.Priority;

import cameraxbridge.CameraStateFlutterApi;
import cameraxbridge.CameraStateTypeData;
import cameraxbridge.ExposureCompensationRange;
import cameraxbridge.FlutterApiHelper;
import cameraxbridge.InstanceManager;
import cameraxbridge.LiveDataSupportedTypeData;
import cameraxbridge.PigeonCodec;

import sessions.Analytics;
import sessions.ControllerService;
import sessions.ErrorHandler;
import sessions.EventBus;
import sessions.Events;
import sessions.Guards;
import sessions.Lazy;
import sessions.MediaProcessor;
import sessions.Session;
import sessions.TaskRunner;
import sessions.VideoProcessor;

import aead.AesEaxKey;
import aead.AesEaxParameters;
import aead.AesGcmKey;
import aead.AesGcmParameters;
import aead.ValueSet;
import aead.Variant;

import timing.UptimeSource;
import timing.WallTimeSource;

import video.EncoderFactory;
import video.FileOutputOptions;
import video.FileOutputOptionsInternal;
import video.MediaSpec;
import video.PendingRecording;
import video.QualitySelector;
import video.Recorder;
import video.VideoSpec;

import keyregistry.LegacyProtoKey;
import keyregistry.MonitoringAnnotations;
import keyregistry.OutputPrefix;
import keyregistry.ParserIndex;
import keyregistry.PrimitiveEntry;
import keyregistry.PrimitiveRegistry;
import keyregistry.PrimitiveWrapper;
import keyregistry.ProtoKeySerialization;
import keyregistry.SerializationRegistry;
import keyregistry.SerializationRegistryState;

import tasks.Task;
import tasks.TaskCompletionSource;

import keysetproto.KeyMaterialType;
import keysetproto.KeyStatusType;
import keysetproto.Keyset;
import keysetproto.KeysetKey;
import keysetproto.OutputPrefixType;

import tink.Key;
import tink.KeyEntry;
import tink.KeysetInfos;
import tink.TinkConfig;

import bytes.Bytes;
import secrets.SecretBytes;

import injection.LazyFactory;
import futures.DeferredRunnable;
import futures.FutureCallback;
import futures.Futures;
import completion.Completer;
import completion.Resolver;
import inputcontent.InputContentInfoImpl;
import app.di.ProviderSource;
import providers.ServiceProvider;
import callbacks.ReplyCallback;
import scheduling.Scheduler;
import uploading.Uploader;
import uploading.WorkInitializer;
import primitives.PrimitiveSetBuilder;
import uploads.UploaderProvider;
import listenable.ListenableFuture;
import handlerexec.HandlerRunnable;
import handlerexec.HandlerScheduledFuture;
import executors.CameraExecutors;
import dart.DartExecutor;
import contexts.PluginContext;
import replies.BinaryReply;
import relink.SystemLibraryLoader;
import libinstall.ApkLibraryInstaller;
import files.LibraryFileFilter;
import errors.MissingLibraryException;
import text.Builders;
import kotlin.jvm.internal.Intrinsics;
import appmodule.AppHolder;
import compat.CameraCharacteristicsCompat;
import exposure.ExposureStateImpl;
import resolution.ResolutionSelector;
import content.ContextCompat;
import encoding.ProtobufWriter;
import encoders.FallbackEncoder;
import encoderapi.EncodingException;
import encoderapi.ObjectEncoder;
import encoderapi.TypedEncoder;
import checks.Checks;
import util.Strings;

import android.app.Activity;
import android.app.Application;
import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.Range;
import android.util.Rational;
import android.view.Surface;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.OverwritingInputMerger;

import com.google.android.gms.internal.ads.Kc;
import com.google.android.gms.internal.measurement.R1_2;
import com.google.firebase.messaging.t_2;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class CameraHandler implements LazyFactory, FutureCallback, BinaryMessageHandler, Resolver, InputContentInfoImpl, ProviderSource, TaskRunner {

    public static CameraHandler sharedInstance;
    /**
     * Chooses the branch taken in provide and toString. Constructors that take no kind argument
     * fix it, for example 27 for keyset handlers, 7 for the name-and-values formatter and 9 for
     * event-channel objects.
     */
    public final int kind;
    /**
     * Untyped slots whose contents depend on the constructor. For camera helpers, first holds the
     * messenger or context and second the InstanceManager. For keyset handlers they hold the
     * Keyset, its parsed entries and the monitoring annotations. For the library loader they hold
     * the loaded-name set, the loader and the installer.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Leaves all three slots null and does not read flag.
     */
    public CameraHandler(int kind, boolean flag) {
        this.kind = kind;
    }

    // Only builds the message; nothing is written out.
    public static void formatLog(String format, Object... args) {
        // Locale.US keeps the number formatting independent of the device locale. A pattern that
        // does not match its arguments still throws here.
        String.format(Locale.US, format, args);
    }

    /**
     * Turns one keyset key into a Key. A RAW output prefix means no ID requirement; any other
     * prefix requires the key's own ID. For example, a TINK-prefixed key with ID 42 carries 42 and
     * a RAW key carries null.
     */
    public static Key buildKeyPrimitive(KeysetKey key) throws GeneralSecurityException {
        int id = key.getKeyId();
        Integer idRequirement = key.getOutputPrefixType() == OutputPrefixType.RAW ? null : Integer.valueOf(id);
        ProtoKeySerialization serialization = ProtoKeySerialization.create(key.getKeyData().getTypeUrl(), key.getKeyData().getValue(), key.getKeyData().getKeyMaterialType(), key.getOutputPrefixType(), idRequirement);
        SerializationRegistry registry = SerializationRegistry.GLOBAL;
        SerializationRegistryState state = registry.state.get();
        // Null check on the registry state: getClass throws NullPointerException if the reference
        // holds nothing.
        state.getClass();
        ParserIndex index = new ParserIndex(ProtoKeySerialization.class, serialization.objectIdentifier);
        // If the global registry has no parser for this serialization's object identifier, the
        // serialization is wrapped as a LegacyProtoKey instead of failing, so unknown key types
        // still yield a Key.
        return !state.keyParsers.containsKey(index) ? new LegacyProtoKey(serialization) : registry.parseKey(serialization);
    }

    /**
     * Private-mode preferences file read and written by the app-set-ID helpers; storeLastUsedTime
     * writes its timestamp here.
     */
    public static final SharedPreferences getAppSetIdPrefs(Context context) {
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }

    public static final void storeLastUsedTime(Context context) throws AppSetIdException {
        SharedPreferences preferences = getAppSetIdPrefs(context);
        long currentTimeMillis = System.currentTimeMillis();
        // commit writes synchronously and returns whether the write succeeded, so a failed write
        // is detected here rather than lost as it would be with apply.
        boolean prefsStoreResult = preferences.edit().putLong("app_set_id_last_used_time", currentTimeMillis).commit();
        if (!prefsStoreResult) {
            String packageName = String.valueOf(context.getPackageName());
            // An empty package name logs the message with no suffix. In both cases the failure is
            // logged before the exception is thrown.
            Log.e("AppSet", packageName.length() != 0 ? "Failed to store app set ID last used time for App ".concat(packageName) : new String("Failed to store app set ID last used time for App "));
            throw new AppSetIdException("Failed to store the app set ID last used time.");
        }
    }

    /**
     * Parses every key of the keyset into a list aligned by index with the keyset's key list. The
     * result is a kind-27 handler that getPrimitive later reads by index.
     */
    public static final CameraHandler fromKeyset(Keyset keyset) throws GeneralSecurityException {
        // A keyset with zero keys is rejected here. A non-empty keyset never fails in this method,
        // even if every one of its keys fails to parse.
        if (keyset.getKeyCount() <= 0) {
            throw new GeneralSecurityException("empty keyset");
        }
        int size = keyset.getKeyCount();
        ArrayList list = new ArrayList(size);
        Iterator iterator = keyset.getKeyList().iterator();
        while (iterator.hasNext()) {
            KeysetKey keyData = (KeysetKey) iterator.next();
            // Null check: a null key throws NullPointerException. That exception escapes because
            // the catch below handles only GeneralSecurityException.
            keyData.getClass();
            try {
                Key primitive = buildKeyPrimitive(keyData);
                int ordinal = keyData.getStatus().ordinal();
                // Only status ordinals 1, 2 and 3 produce an entry. Any other ordinal throws and
                // lands in the catch below, like a parse failure.
                if (ordinal == 1 || ordinal == 2 || ordinal == 3) {
                    list.add(new KeyEntry(primitive));
                } else {
                    throw new GeneralSecurityException("Unknown key status");
                }
            } catch (GeneralSecurityException error) {
                // A key that fails still takes a null slot so that index i keeps matching keyset
                // key i. getPrimitive throws only when that index belongs to an ENABLED key.
                list.add(null);
            }
        }
        // The list is wrapped unmodifiable and stored as second of a kind-27 handler, whose third
        // defaults to empty monitoring annotations.
        List unmodifiableList = Collections.unmodifiableList(list);
        return new CameraHandler(keyset, unmodifiableList);
    }

    /**
     * Maps the ordinal of a state type to the code used by the bridge. Ordinals 0, 1, 2, 3 and 4
     * give 5, 4, 3, 2 and 1, so ordinal 2 gives 3. Any other ordinal leaves the result at 0 and
     * throws, so 0 never reaches publishCameraState, which also rejects it.
     */
    public static int mapCameraStateType(int type) {
        int ordinal = Strings.ordinalOf(type);
        int result;
        if (ordinal != 0) {
            result = 4;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            result = 0;
                        } else {
                            result = 1;
                        }
                    } else {
                        result = 2;
                    }
                } else {
                    result = 3;
                }
            }
        } else {
            result = 5;
        }
        if (result == 0) {
            throw new IllegalArgumentException("The CameraState.Type passed to this method was not recognized.");
        }
        return result;
    }

    /**
     * Reads the current value of a registered LiveData, registers that value with Dart and returns
     * its identifier. It returns null when the LiveData holds no value yet, and it throws if id is
     * not registered.
     */
    public Long getLiveDataValue(Long id, LiveDataSupportedTypeData typeData) {
        long longValue = id;
        InstanceManager instanceManager = (InstanceManager) second;
        LiveData liveData = (LiveData) instanceManager.getInstance(longValue);
        Objects.requireNonNull(liveData);
        Object value = liveData.getValue();
        if (value == null) {
            return null;
        }
        // Type ordinal 0 is handled as a camera state and 1 as a zoom state. Any other type throws
        // before anything is registered.
        int typeOrdinal = Strings.ordinalOf(typeData.value);
        BinaryMessenger messenger = (BinaryMessenger) first;
        if (typeOrdinal != 0) {
            if (typeOrdinal != 1) {
                throw new IllegalArgumentException("The type of LiveData whose value was requested is not supported.");
            }
            ZoomState zoomState = (ZoomState) value;
            new FlutterApiHelper(messenger, instanceManager).create(zoomState, new ReplyCallback(19));
            return instanceManager.getIdentifierForStrongReference(zoomState);
        }
        CameraState cameraState = (CameraState) value;
        // A kind-18 helper is built on the same messenger and instance manager so that
        // publishCameraState finds a CameraStateFlutterApi in its third slot.
        CameraHandler stateApi = new CameraHandler(messenger, instanceManager, 18);
        int stateType = mapCameraStateType(cameraState.type);
        ReplyCallback reply = new ReplyCallback(18);
        stateApi.publishCameraState(cameraState, stateType, cameraState.error, reply);
        // publishCameraState either finds the state already registered or registers it before
        // announcing it, so this lookup returns an identifier in both cases.
        return instanceManager.getIdentifierForStrongReference(cameraState);
    }

    /**
     * Target path for an extracted library: the app-private "lib" directory plus the library file
     * name from the loader. loadNativeLibrary uses the same name as the prefix when it cleans up
     * stale files.
     */
    public File getNativeLibFile(Context context, String name) {
        SystemLibraryLoader loader = (SystemLibraryLoader) second;
        loader.getClass();
        String fileName = SystemLibraryLoader.mapLibraryName(name);
        return new File(context.getDir("lib", Context.MODE_PRIVATE), fileName);
    }

    /**
     * Returns the identifier of the camera-state LiveData of the camera info registered under id.
     * The first time, the LiveData is registered as host-created and announced on the LiveData
     * create channel with type value 1. Later calls only look it up.
     */
    public Long createLiveData(Long id) {
        long longValue = id;
        InstanceManager instanceManager = (InstanceManager) second;
        Object cameraInfo = instanceManager.getInstance(longValue);
        Objects.requireNonNull(cameraInfo);
        LiveData liveData = ((CameraInfoInternal) cameraInfo).getCameraState();
        ReplyCallback reply = new ReplyCallback(12);
        if (!instanceManager.containsInstance(liveData)) {
            Long liveDataId = instanceManager.addHostCreatedInstance(liveData);
            LiveDataSupportedTypeData typeData = new LiveDataSupportedTypeData();
            typeData.value = 1;
            Object channelInit = t_2.f;
            PigeonCodec codec = PigeonCodec.LIVE_DATA;
            BinaryMessenger messenger = (BinaryMessenger) first;
            t_2 channel = new t_2(messenger, "dev.flutter.pigeon.LiveDataFlutterApi.create", codec, null, 1);
            List list = Arrays.asList(new Object[]{liveDataId, typeData});
            channel.H(new ArrayList(list), new ReplyAdapter(reply, 29));
        }
        return instanceManager.getIdentifierForStrongReference(liveData);
    }

    // Tries System.loadLibrary first; on failure extracts the library from the APK into the app's lib dir and loads it from there.
    public void loadNativeLibrary(Context context, String name) {
        try {
            SystemLibraryLoader loader = (SystemLibraryLoader) second;
            // first holds the names this instance has already loaded, so a repeated call for the
            // same name returns at once without touching the loader.
            HashSet loaded = (HashSet) first;
            if (loaded.contains(name)) {
                formatLog("%s already loaded previously!", name);
                return;
            }
            try {
                loader.getClass();
                System.loadLibrary(name);
                loaded.add(name);
                formatLog("%s (%s) was loaded normally!", name, null);
                return;
            } catch (UnsatisfiedLinkError linkError) {
                formatLog("Loading the library normally failed: %s", Log.getStackTraceString(linkError));
                formatLog("%s (%s) was not loaded normally, re-linking...", name, null);
                // After a normal load fails, the copy in the app's lib directory is used.
                // Extraction runs only if that file does not exist yet; an existing file is loaded
                // as is.
                File file = getNativeLibFile(context, name);
                extracted: {
                    if (!file.exists()) {
                        File dir = context.getDir("lib", Context.MODE_PRIVATE);
                        File target = getNativeLibFile(context, name);
                        loader.getClass();
                        String prefix = SystemLibraryLoader.mapLibraryName(name);
                        // Deletes every other file in the lib directory that matches the filter
                        // for this library name, leaving only the target path.
                        File[] files = dir.listFiles(new LibraryFileFilter(prefix));
                        if (files != null) {
                            for (File existing : files) {
                                if (!existing.getAbsolutePath().equals(target.getAbsolutePath())) {
                                    existing.delete();
                                }
                            }
                        }
                        // Build.SUPPORTED_ABIS is preferred. If it is empty, the legacy CPU_ABI
                        // forms the search list, with CPU_ABI2 added as a second entry when it is
                        // non-empty.
                        String[] abis = Build.SUPPORTED_ABIS;
                        if (abis.length <= 0) {
                            String secondaryAbi = Build.CPU_ABI2;
                            if (secondaryAbi != null && secondaryAbi.length() != 0) {
                                abis = new String[]{Build.CPU_ABI, secondaryAbi};
                            } else {
                                abis = new String[]{Build.CPU_ABI};
                            }
                        }
                        String libraryFileName = SystemLibraryLoader.mapLibraryName(name);
                        ((ApkLibraryInstaller) third).getClass();
                        R1_2 zipEntry = null;
                        Throwable failure;
                        installFailed: {
                            try {
                                // The installer searches the APK for the library under the listed
                                // ABIs. A throw here goes straight to the final rethrow; zipEntry
                                // is still null, so no zip is closed.
                                zipEntry = ApkLibraryInstaller.findApkLibrary(context, abis, libraryFileName, this);
                            } catch (Throwable error) {
                                failure = error;
                                break installFailed;
                            }
                            // A null result means no matching entry was found. That path builds a
                            // MissingLibraryException that lists the ABIs searched and the
                            // libraries actually found.
                            if (zipEntry != null) {
                                // Makes up to five copy attempts, counted 0 to 4. Failing to
                                // create the file, failing to open the streams, an IOException
                                // while copying, or a length mismatch moves on to the next
                                // attempt. Any other Throwable ends the loop and is rethrown after
                                // the zip is closed.
                                int attempt = 0;
                                ZipFile zipFile;
                                while (true) {
                                    int nextAttempt = attempt + 1;
                                    zipFile = (ZipFile) zipEntry.b;
                                    if (attempt >= 5) {
                                        break;
                                    }
                                    copyFailed: {
                                        incomplete: {
                                            createFailed: {
                                                try {
                                                    formatLog("Found %s! Extracting...", libraryFileName);
                                                    InputStream input;
                                                    try {
                                                        // An existing target file is overwritten. If
                                                        // createNewFile returns false and the file still
                                                        // does not exist, the attempt counts as incomplete
                                                        // and is retried.
                                                        if (!file.exists() && !file.createNewFile()) {
                                                            break incomplete;
                                                        }
                                                        input = null;
                                                    } catch (IOException error) {
                                                        break createFailed;
                                                    }
                                                    FileOutputStream output;
                                                    notFound: {
                                                        ioFailed: {
                                                            Throwable rethrown;
                                                            try {
                                                                input = zipFile.getInputStream((ZipEntry) zipEntry.c);
                                                                output = new FileOutputStream(file);
                                                            } catch (FileNotFoundException error) {
                                                                output = null;
                                                                break notFound;
                                                            } catch (IOException error) {
                                                                output = null;
                                                                break ioFailed;
                                                            } catch (Throwable error) {
                                                                rethrown = error;
                                                                output = null;
                                                                ApkLibraryInstaller.closeSilently(input);
                                                                ApkLibraryInstaller.closeSilently(output);
                                                                throw rethrown;
                                                            }
                                                            long written;
                                                            long length;
                                                            try {
                                                                // Copies in 4096-byte chunks and counts the bytes
                                                                // written. At end of stream the output is flushed
                                                                // and synced to disk before file.length() is read,
                                                                // so the length reflects what reached the file.
                                                                byte[] buffer = new byte[4096];
                                                                written = 0L;
                                                                while (true) {
                                                                    int read = input.read(buffer);
                                                                    if (read == -1) {
                                                                        output.flush();
                                                                        output.getFD().sync();
                                                                        length = file.length();
                                                                        break;
                                                                    }
                                                                    output.write(buffer, 0, read);
                                                                    written += read;
                                                                }
                                                            } catch (FileNotFoundException error) {
                                                                break notFound;
                                                            } catch (IOException error) {
                                                                break ioFailed;
                                                            } catch (Throwable error) {
                                                                rethrown = error;
                                                                ApkLibraryInstaller.closeSilently(input);
                                                                ApkLibraryInstaller.closeSilently(output);
                                                                throw rethrown;
                                                            }
                                                            // A count that differs from the file length means a
                                                            // short copy, for example 10000 bytes written
                                                            // against a length of 8192. Both streams are closed
                                                            // and the loop retries.
                                                            if (written != length) {
                                                                ApkLibraryInstaller.closeSilently(input);
                                                                ApkLibraryInstaller.closeSilently(output);
                                                                break incomplete;
                                                            }
                                                            ApkLibraryInstaller.closeSilently(input);
                                                            ApkLibraryInstaller.closeSilently(output);
                                                            // After a complete copy the file is made readable
                                                            // and executable by everyone and writable by its
                                                            // owner, and the retry loop ends.
                                                            file.setReadable(true, false);
                                                            file.setExecutable(true, false);
                                                            file.setWritable(true);
                                                            break;
                                                        }
                                                        ApkLibraryInstaller.closeSilently(input);
                                                        ApkLibraryInstaller.closeSilently(output);
                                                        break copyFailed;
                                                    }
                                                    ApkLibraryInstaller.closeSilently(input);
                                                    ApkLibraryInstaller.closeSilently(output);
                                                } catch (Throwable error) {
                                                    failure = error;
                                                    break installFailed;
                                                }
                                            }
                                        }
                                    }
                                    attempt = nextAttempt;
                                }
                                // The zip is closed whether the copy succeeded or the attempts ran
                                // out. A failure to close is ignored, and control goes on to load
                                // the file.
                                try {
                                    zipFile.close();
                                    break extracted;
                                } catch (IOException error) {
                                    break extracted;
                                }
                            }
                            try {
                                String[] found;
                                try {
                                    found = ApkLibraryInstaller.supportedLibraries(context, libraryFileName);
                                } catch (Exception error) {
                                    // If listing the libraries in the APK fails, the error text
                                    // takes the place of the found-libraries list in the message.
                                    found = new String[]{error.toString()};
                                }
                                throw new MissingLibraryException(Texts.appendAndBuild(Builders.start("Could not find '", libraryFileName, "'. Looked for: ")
                                        .append(Arrays.toString(abis)).append(", but only found: "), Arrays.toString(found),
                                        "."), 0);
                            } catch (Throwable error) {
                                failure = error;
                            }
                        }
                        // On the abort path, the zip is closed before the saved failure is thrown;
                        // an IOException from close is ignored.
                        if (zipEntry != null) {
                            try {
                                ((ZipFile) zipEntry.b).close();
                            } catch (IOException error) {}
                        }
                        throw failure;
                    }
                }
                // Loads the extracted copy by absolute path and records the name so that later
                // calls on this instance skip loading.
                String absolutePath = file.getAbsolutePath();
                loader.getClass();
                System.load(absolutePath);
                loaded.add(name);
                formatLog("%s (%s) was re-linked!", name, null);
                return;
            }
        } catch (Throwable undeclared) {
            // Checked exceptions, such as an IOException from the copy, reach the caller unwrapped
            // through rethrow even though the method declares none.
            throw rethrow(undeclared);
        }
    }

    /**
     * Attaches a registered Observer to a registered LiveData, scoped to the LifecycleOwner in
     * third. Either lookup returning null throws from requireNonNull before anything is attached.
     */
    public void observeLiveData(Long id, Long observerId) {
        if ((LifecycleOwner) this.third == null) {
            throw new IllegalStateException("LifecycleOwner must be set to observe a LiveData instance.");
        }
        long longValue = id;
        InstanceManager instanceManager = (InstanceManager) second;
        LiveData liveData = (LiveData) instanceManager.getInstance(longValue);
        Objects.requireNonNull(liveData);
        LifecycleOwner owner = (LifecycleOwner) this.third;
        Observer observer = (Observer) instanceManager.getInstance(observerId);
        Objects.requireNonNull(observer);
        liveData.observe(owner, observer);
    }

    /**
     * Keeps the latest layout per activity under the lock and notifies the consumers for that
     * activity only when the value changed.
     */
    public void onWindowLayoutChanged(Activity activity, WindowLayoutInfo layoutInfo) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ReentrantLock lock = (ReentrantLock) second;
        lock.lock();
        WeakHashMap layoutMap = (WeakHashMap) this.third;
        try {
            // An unchanged layout returns early, and the finally block still releases the lock. An
            // activity with no stored layout compares against null, which equals reports as
            // different, so it always proceeds.
            if (layoutInfo.equals((WindowLayoutInfo) layoutMap.get(activity))) {
                return;
            }
            WindowLayoutInfo previous = (WindowLayoutInfo) layoutMap.put(activity, layoutInfo);
        } finally {
            lock.unlock();
        }
        // Consumers are notified after the lock is released, so their callbacks never run while
        // this lock is held.
        for (LayoutConsumer layoutConsumer : ((SplitBackend) this.first).registry.consumers) {
            if (!layoutConsumer.activity.equals(activity)) {
                continue;
            }
            // Each consumer registered for this activity has the value cached in lastValue before
            // accept is called, in registry order.
            layoutConsumer.lastValue = layoutInfo;
            layoutConsumer.consumer.accept(layoutInfo);
        }
    }

    /**
     * Wraps the registered Recorder and the given file path into a PendingRecording, registers it,
     * announces it to Dart and returns its identifier. A Context must be set first.
     */
    public Long prepareRecording(Long id, String path) {
        if ((Context) this.first == null) {
            throw new IllegalStateException("Context must be set to prepare recording.");
        }
        long longValue = id;
        InstanceManager instanceManager = (InstanceManager) second;
        Object recorderInstance = instanceManager.getInstance(longValue);
        Objects.requireNonNull(recorderInstance);
        Recorder recorder = (Recorder) recorderInstance;
        File file;
        try {
            // new File throws NullPointerException for a null path; that is rethrown wrapped in a
            // RuntimeException.
            file = new File(path);
        } catch (NullPointerException | SecurityException error) {
            throw new RuntimeException(error);
        }
        // Zero duration and file-size limits are passed unchanged into the internal output
        // options.
        Long durationLimit = 0L;
        Long fileSizeLimit = 0L;
        if (!"".isEmpty()) {
            String message = "Missing required properties:".concat("");
            throw new IllegalStateException(message);
        }
        long durationValue = durationLimit;
        long fileSizeValue = fileSizeLimit;
        FileOutputOptionsInternal optionsInternal = new FileOutputOptionsInternal(durationValue, fileSizeValue, file);
        FileOutputOptions outputOptions = new FileOutputOptions(optionsInternal);
        Context context = (Context) this.first;
        PendingRecording pendingRecording = new PendingRecording(context, recorder, outputOptions);
        // Audio is enabled only when RECORD_AUDIO is granted. The
        // recorder's media spec must then have a non-zero audio channel count, or checkState
        // throws.
        if (ContextCompat.checkSelfPermission((Context) this.first, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkPermission(pendingRecording.context, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_DENIED) {
                throw new SecurityException("Attempted to enable audio for recording but application does not have RECORD_AUDIO permission granted.");
            }
            Checks.checkState("The Recorder this recording is associated to doesn't support audio.", ((MediaSpec) Recorder.getValueOf(pendingRecording.recorder.mediaSpecSource)).audioSpec.channelCount != 0);
            pendingRecording.audioEnabled = true;
        }
        // The pending recording is registered through the helper in third. When this object was
        // built by the messenger, instance-manager and context constructor, that helper shares
        // this instance manager, so the lookup below returns the identifier just assigned.
        ReplyCallback reply = new ReplyCallback(22);
        FlutterApiHelper recordingApi = (FlutterApiHelper) this.third;
        Long recordingId = recordingApi.instanceManager.addHostCreatedInstance(pendingRecording);
        Object channelInit = t_2.f;
        PigeonCodec codec = PigeonCodec.PENDING_RECORDING;
        BinaryMessenger messenger = recordingApi.messenger;
        t_2 channel = new t_2(messenger, "dev.flutter.pigeon.PendingRecordingFlutterApi.create", codec, null, 1);
        List list = Collections.singletonList(recordingId);
        channel.H(new ArrayList(list), new ReplyCallback(reply));
        Long result = instanceManager.getIdentifierForStrongReference(pendingRecording);
        Objects.requireNonNull(result);
        return result;
    }

    /**
     * Removes from the registered LiveData every observer that was added with the LifecycleOwner
     * in third. The LifecycleOwner must be set first.
     */
    public void removeLiveDataObservers(Long id) {
        if ((LifecycleOwner) this.third == null) {
            throw new IllegalStateException("LifecycleOwner must be set to remove LiveData observers.");
        }
        LiveData liveData = (LiveData) ((InstanceManager) second).getInstance(id);
        Objects.requireNonNull(liveData);
        LifecycleOwner owner = (LifecycleOwner) this.third;
        liveData.removeObservers(owner);
    }

    /**
     * Installs a registered Analyzer on a registered ImageAnalysis, running on the main executor
     * of the Context in first.
     */
    public void setAnalyzer(Long id, Long analyzerId) {
        if ((Context) this.first == null) {
            throw new IllegalStateException("Context must be set to set an Analyzer.");
        }
        InstanceManager instanceManager = (InstanceManager) second;
        // Before the lookups, the finalized-instance interval is set to 1000 and pending finalized
        // instances are released; releaseCamera later sets the interval to 3000.
        instanceManager.clearFinalizedInterval = 1000L;
        instanceManager.releaseAllFinalizedInstances();
        ImageAnalysis imageAnalysis = (ImageAnalysis) ((InstanceManager) second).getInstance(id);
        Objects.requireNonNull(imageAnalysis);
        Executor executor = ContextCompat.getMainExecutor((Context) this.first);
        Analyzer analyzer = (Analyzer) ((InstanceManager) second).getInstance(analyzerId);
        Objects.requireNonNull(analyzer);
        // Locks are taken in the same order as in releaseCamera, analysisLock first and
        // analyzerLock second, so the two methods cannot deadlock each other.
        synchronized (imageAnalysis.analysisLock) {
            AnalysisProcessor processor = imageAnalysis.processor;
            AnalyzerWrapper wrapper = new AnalyzerWrapper(analyzer);
            synchronized (processor.analyzerLock) {
                processor.analyzer = wrapper;
                processor.executor = executor;
            }
            // notifyActive fires only on the change from no analyzer to one. Replacing an existing
            // analyzer swaps it in without notifying.
            if (imageAnalysis.subscribedAnalyzer == null) {
                imageAnalysis.notifyActive();
            }
            imageAnalysis.subscribedAnalyzer = analyzer;
        }
    }

    /**
     * Stored in first for buildTransportContext, which also reports a null backend name as
     * missing.
     */
    public void setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.first = backendName;
    }

    /**
     * A non-null handler is wrapped in a kind-8 handler whose third slot is this channel object,
     * so onMethodCall can reach the channel name and codec. A null handler clears whatever handler
     * is registered under the channel name.
     */
    public void setStreamHandler(StreamHandler handler) {
        CameraHandler messageHandler;
        if (handler == null) {
            messageHandler = null;
        } else {
            messageHandler = new CameraHandler(this, handler);
        }
        ((BinaryMessenger) this.first).setMessageHandler((String) this.second, messageHandler);
    }

    /**
     * Combines the lazily created media processor, a controller built by the handler in second,
     * and the lazily created error handler into a kind-26 handler.
     */
    public CameraHandler createRecorderApi() {
        MediaProcessor mediaProcessor = (MediaProcessor) ((Lazy) this.first).get();
        t_2 cameraController = ((CameraHandler) this.second).buildCameraController();
        ErrorHandler errorHandler = (ErrorHandler) ((Lazy) this.third).get();
        return new CameraHandler(mediaProcessor, cameraController, errorHandler, 26);
    }

    /**
     * Builds the controller from the application held in first, the lazy error handler and
     * analytics, and the shared event bus, which must be non-null.
     */
    public t_2 buildCameraController() {
        Application application = (Application) ((AppHolder) this.first).value;
        ErrorHandler errorHandler = (ErrorHandler) ((Lazy) this.second).get();
        Analytics analytics = (Analytics) ((Lazy) this.third).get();
        EventBus events = Events.bus;
        Guards.checkNotNull(events);
        return new t_2(application, errorHandler, analytics, events, 4);
    }

    @Override
    public Object provide() {
        // Kinds 22 and 23 delegate to the two builders above. Any other kind builds a Session from
        // the lazy error handler, the service provider in second and the lazy video processor.
        switch (kind) {
            case 22:
                return createRecorderApi();
            case 23:
                return buildCameraController();
            default:
                {
                    ErrorHandler errorHandler = (ErrorHandler) ((Lazy) this.first).get();
                    ControllerService controllerService = ((ServiceProvider) this.second).provide();
                    VideoProcessor videoProcessor = (VideoProcessor) ((Lazy) this.third).get();
                    return new Session(errorHandler, controllerService, videoProcessor);
                }
        }
    }

    @Override
    public void accept(Object surfaceObject) {
        Surface surface = (Surface) surfaceObject;
        // Links the future in first to the completer in second through Futures.propagate.
        Futures.propagate((ListenableFuture) this.first, (Completer) this.second);
    }

    @Override
    public Object getValueOrNull() {
        return null;
    }

    @Override
    public void onFailure(Throwable error) {
        // A cancellation completes the completer in second exceptionally with a CancelledException
        // built from the label in third, so label "x" gives the text "x cancelled.". Any other
        // failure completes it with null.
        boolean cancelled = error instanceof CancellationException;
        Completer completer = (Completer) this.second;
        if (cancelled) {
            Checks.checkState(null, completer.setException(new CancelledException(Texts.appendAndBuild(new StringBuilder(), (String) this.third, " cancelled."), error)));
        } else {
            completer.set(null);
        }
    }

    @Override
    public Task runOnExecutor() {
        // Returns a task that the queued runnable completes. With the Context constructor the
        // executor in third is single-threaded, so queued tasks run one at a time in submission
        // order.
        TaskCompletionSource completionSource = new TaskCompletionSource();
        DeferredRunnable runnable = new DeferredRunnable(this, 1, completionSource);
        ((ExecutorService) this.third).execute(runnable);
        return completionSource.task;
    }

    @Override
    public Uri getUri() {
        return (Uri) this.first;
    }

    @Override
    public void onMethodCall(ByteBuffer byteBuffer, BinaryReply binaryReply) {
        // The channel object in third supplies the method codec and the channel name used in the
        // log tags.
        CameraHandler channel = (CameraHandler) this.third;
        MethodCall call = ((MethodCodec) channel.third).decodeMethodCall(byteBuffer);
        String method = (String) call.method;
        boolean isListen = method.equals("listen");
        AtomicReference activeSink = (AtomicReference) this.second;
        String channelName = (String) channel.second;
        MethodCodec codec = (MethodCodec) channel.third;
        StreamHandler handler = (StreamHandler) this.first;
        Object arguments = call.arguments;
        // listen replaces any active sink. The previous stream is cancelled first through
        // onCancel(null), and a failure there is only logged, so the new listen still goes ahead.
        if (isListen) {
            EventSinkImpl eventSink = new EventSinkImpl(this);
            if ((EventSinkImpl) activeSink.getAndSet(eventSink) != null) {
                try {
                    handler.onCancel(null);
                } catch (RuntimeException error) {
                    Log.e("EventChannel#" + channelName, "Failed to close existing event stream", error);
                }
            }
            // If onListen throws, the sink is cleared so that a later cancel reports no active
            // stream, and Dart receives an error envelope carrying the exception message.
            try {
                handler.onListen(arguments, eventSink);
                binaryReply.reply(codec.encodeSuccessEnvelope(null));
            } catch (RuntimeException error) {
                activeSink.set(null);
                Log.e("EventChannel#" + channelName, "Failed to open event stream", error);
                binaryReply.reply(codec.encodeErrorEnvelope(null, "error", error.getMessage()));
            }
        } else if (method.equals("cancel")) {
            // cancel calls onCancel only when a sink was active. The sink is cleared before
            // onCancel runs, so it stays cleared even if onCancel throws.
            if ((EventSinkImpl) activeSink.getAndSet(null) != null) {
                try {
                    handler.onCancel(arguments);
                    binaryReply.reply(codec.encodeSuccessEnvelope(null));
                } catch (RuntimeException error) {
                    Log.e("EventChannel#" + channelName, "Failed to close event stream", error);
                    binaryReply.reply(codec.encodeErrorEnvelope(null, "error", error.getMessage()));
                }
            } else {
                binaryReply.reply(codec.encodeErrorEnvelope(null, "error", "No active stream to cancel"));
            }
        } else {
            // Methods other than listen and cancel get a null reply.
            binaryReply.reply(null);
        }
    }

    @Override
    public Object get() {
        // Assembles a TransportRuntime from new wall-clock and uptime sources and from the
        // scheduler, uploader and work initializer obtained from the three providers.
        WallTimeSource wallTime = new WallTimeSource(28);
        UptimeSource uptime = new UptimeSource(28);
        Scheduler scheduler = (Scheduler) ((PrimitiveSetBuilder) this.first).get();
        Uploader uploader = (Uploader) ((UploaderProvider) this.second).get();
        WorkInitializer workInitializer = (WorkInitializer) ((Kc) this.third).get();
        return new TransportRuntime(wallTime, uptime, scheduler, uploader, workInitializer);
    }

    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) this.second;
    }

    @Override
    public void onDetach() {}

    @Override
    public Uri getFallbackUri() {
        return (Uri) this.third;
    }

    @Override
    public Object scheduleTask(Completer completer) {
        // Registers a cancellation listener for this handler, then stores the completer in the
        // future held in third. The returned string labels the future using the callable's
        // toString.
        completer.addCancellationListener(new HandlerRunnable(this, 0), CameraExecutors.directExecutor());
        ((HandlerScheduledFuture) this.third).completerRef.set(completer);
        return "HandlerScheduledFuture-" + ((Callable) this.second).toString();
    }

    /**
     * Returns a request built from the current id, spec and tags, then resets the builder to a
     * fresh UUID and a copy of the spec, so a second build yields a request with a distinct id.
     */
    public WorkRequest buildWorkRequest() {
        UUID id = (UUID) first;
        WorkSpec spec = (WorkSpec) second;
        HashSet tags = (HashSet) this.third;
        WorkRequest request = new WorkRequest();
        request.id = id;
        request.workSpec = spec;
        request.tags = tags;
        Constraints constraints = spec.constraints;
        // Content-URI triggers, battery-not-low, charging or device idle make expedited work
        // invalid; network type and storage-not-low do not. For example, an expedited spec that
        // requires charging throws.
        int hasUnsupportedConstraints = constraints.contentUriTriggers.triggers.size() > 0 || constraints.requiresBatteryNotLow || constraints.requiresCharging || constraints.requiresDeviceIdle ? 1 : 0;
        if (((WorkSpec) second).expedited && hasUnsupportedConstraints != 0) {
            throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
        }
        first = UUID.randomUUID();
        WorkSpec source = (WorkSpec) second;
        // The copy is first given default values, and each listed field is then overwritten from
        // the source. Input and output Data are wrapped in new Data objects.
        WorkSpec copy = new WorkSpec();
        copy.state = 1;
        copy.output = copy.input = Data.EMPTY;
        copy.constraints = Constraints.NONE;
        copy.backoffPolicy = 1;
        copy.backoffDelayDuration = 30000L;
        copy.scheduleRequestedAt = -1L;
        copy.outOfQuotaPolicy = 1;
        copy.id = source.id;
        copy.workerClassName = source.workerClassName;
        copy.state = source.state;
        copy.inputMergerClassName = source.inputMergerClassName;
        Data input = source.input;
        copy.input = new Data(input);
        Data output = source.output;
        copy.output = new Data(output);
        copy.initialDelay = source.initialDelay;
        copy.intervalDuration = source.intervalDuration;
        copy.flexDuration = source.flexDuration;
        Constraints sourceConstraints = source.constraints;
        // Constraints are rebuilt field by field from the source, including its content URI
        // triggers object.
        Constraints constraintsCopy = new Constraints(0);
        constraintsCopy.requiredNetworkType = 1;
        constraintsCopy.triggerContentUpdateDelay = -1L;
        constraintsCopy.triggerMaxContentDelay = -1L;
        constraintsCopy.contentUriTriggers = new ContentUriTriggers();
        constraintsCopy.requiresCharging = sourceConstraints.requiresCharging;
        constraintsCopy.requiresDeviceIdle = sourceConstraints.requiresDeviceIdle;
        constraintsCopy.requiredNetworkType = sourceConstraints.requiredNetworkType;
        constraintsCopy.requiresBatteryNotLow = sourceConstraints.requiresBatteryNotLow;
        constraintsCopy.requiresStorageNotLow = sourceConstraints.requiresStorageNotLow;
        constraintsCopy.contentUriTriggers = sourceConstraints.contentUriTriggers;
        copy.constraints = constraintsCopy;
        copy.runAttemptCount = source.runAttemptCount;
        copy.backoffPolicy = source.backoffPolicy;
        copy.backoffDelayDuration = source.backoffDelayDuration;
        copy.periodStartTime = source.periodStartTime;
        copy.minimumRetentionDuration = source.minimumRetentionDuration;
        copy.scheduleRequestedAt = source.scheduleRequestedAt;
        copy.expedited = source.expedited;
        copy.outOfQuotaPolicy = source.outOfQuotaPolicy;
        second = copy;
        // The copy's id is set to the new UUID, so the next request built carries the identifier
        // now stored in first.
        copy.id = ((UUID) first).toString();
        return request;
    }

    /**
     * Collects every missing required property before failing. For example, if both are null the
     * message is "Missing required properties: backendName priority". The bytes in second are
     * optional and may be null.
     */
    public TransportContext buildTransportContext() {
        String missing;
        if ((String) first == null) {
            missing = " backendName";
        } else {
            missing = "";
        }
        if ((Priority) third == null) {
            missing = missing.concat(" priority");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new TransportContext((String) first, (byte[]) second, (Priority) third);
    }

    /**
     * Checks the parameters against the key material before building. The size must match, and an
     * ID must be present exactly when the parameters require one.
     */
    public AesEaxKey buildAesEaxKey() throws GeneralSecurityException {
        AesEaxParameters parameters = (AesEaxParameters) first;
        if (parameters != null) {
            SecretBytes keyBytes = (SecretBytes) second;
            if (keyBytes != null) {
                // For example, parameters with keySizeBytes 16 and 32 bytes of key material throw
                // "Key size mismatch".
                int length = ((Bytes) keyBytes.bytes).data.length;
                if (parameters.keySizeBytes != length) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                if (parameters.hasIdRequirement() && (Integer) this.third == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (!((AesEaxParameters) first).hasIdRequirement() && (Integer) this.third != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                Variant variant = ((AesEaxParameters) first).variant;
                Bytes outputPrefix;
                // NO_PREFIX keys get the empty output prefix. CRUNCHY and TINK prefixes are
                // derived from the ID in third through the legacy and tink prefix builders.
                if (variant == Variant.EAX_NO_PREFIX) {
                    outputPrefix = OutputPrefix.EMPTY;
                } else if (variant == Variant.EAX_CRUNCHY) {
                    outputPrefix = OutputPrefix.legacy((Integer) this.third);
                } else {
                    if (variant != Variant.EAX_TINK) {
                        throw new IllegalStateException("Unknown AesEaxParameters.Variant: " + ((AesEaxParameters) first).variant);
                    }
                    outputPrefix = OutputPrefix.tink((Integer) this.third);
                }
                return new AesEaxKey((AesEaxParameters) first, (SecretBytes) second, outputPrefix, (Integer) this.third);
            }
        }
        // Reached when the parameters or the key material is null.
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * Applies the same checks and prefix choice as buildAesEaxKey, using the GCM parameter and
     * variant types.
     */
    public AesGcmKey buildAesGcmKey() throws GeneralSecurityException {
        AesGcmParameters parameters = (AesGcmParameters) first;
        if (parameters != null) {
            SecretBytes keyBytes = (SecretBytes) second;
            if (keyBytes != null) {
                int length = ((Bytes) keyBytes.bytes).data.length;
                if (parameters.keySizeBytes != length) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                if (parameters.hasIdRequirement() && (Integer) this.third == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (!((AesGcmParameters) first).hasIdRequirement() && (Integer) this.third != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                Variant variant = ((AesGcmParameters) first).variant;
                Bytes outputPrefix;
                if (variant == Variant.GCM_NO_PREFIX) {
                    outputPrefix = OutputPrefix.EMPTY;
                } else if (variant == Variant.GCM_CRUNCHY) {
                    outputPrefix = OutputPrefix.legacy((Integer) this.third);
                } else {
                    if (variant != Variant.GCM_TINK) {
                        throw new IllegalStateException("Unknown AesGcmParameters.Variant: " + ((AesGcmParameters) first).variant);
                    }
                    outputPrefix = OutputPrefix.tink((Integer) this.third);
                }
                return new AesGcmKey((AesGcmParameters) first, (SecretBytes) second, outputPrefix, (Integer) this.third);
            }
        }
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * Detaches any analyzer from the registered ImageAnalysis. The processor cache is cleared, and
     * the analyzer and executor are set to null under analyzerLock.
     */
    public void releaseCamera(Long id) {
        Object instance = ((InstanceManager) second).getInstance(id);
        Objects.requireNonNull(instance);
        ImageAnalysis imageAnalysis = (ImageAnalysis) instance;
        synchronized (imageAnalysis.analysisLock) {
            AnalysisProcessor processor = imageAnalysis.processor;
            processor.clearCache();
            synchronized (processor.analyzerLock) {
                processor.analyzer = null;
                processor.executor = null;
            }
            // The state change and notifyInactive happen only if an analyzer was subscribed, so a
            // second call makes no notification.
            if (imageAnalysis.subscribedAnalyzer != null) {
                imageAnalysis.state = 2;
                imageAnalysis.notifyInactive();
            }
            imageAnalysis.subscribedAnalyzer = null;
        }
        ((InstanceManager) second).clearFinalizedInterval = 3000L;
    }

    /**
     * Keeps the activity as a key but maps it to null. The next layout for that activity then
     * never compares equal in onWindowLayoutChanged and always reaches its consumers.
     */
    public void removeActivity(Activity activity) {
        ReentrantLock lock = (ReentrantLock) second;
        lock.lock();
        try {
            ((WeakHashMap) this.third).put(activity, null);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Registers a camera state and announces it to Dart with its type code and optional error. A
     * state that is already registered returns at once, so each state is announced once.
     */
    public void publishCameraState(CameraState cameraState, int stateType, StateError error, ReplyCallback reply) {
        InstanceManager instanceManager = (InstanceManager) second;
        if (instanceManager.containsInstance(cameraState)) {
            return;
        }
        // The error is registered and announced before the state, so its identifier exists when
        // the state is announced below. An error that is already registered is reused without
        // being announced again.
        if (error != null) {
            Long errorCode = (long) error.code;
            ReplyCallback errorReply = new ReplyCallback(14);
            if (!instanceManager.containsInstance(error)) {
                Long errorId = instanceManager.addHostCreatedInstance(error);
                Object channelInit = t_2.f;
                MessageCodec codec = new MessageCodec();
                BinaryMessenger messenger = (BinaryMessenger) this.first;
                t_2 channel = new t_2(messenger, "dev.flutter.pigeon.CameraStateErrorFlutterApi.create", codec, null, 1);
                List list = Arrays.asList(new Long[]{errorId, errorCode});
                channel.H(new ArrayList(list), new ReplyAdapter(errorReply, 16));
            }
        }
        Long stateId = instanceManager.addHostCreatedInstance(cameraState);
        CameraStateTypeData typeData = new CameraStateTypeData();
        // Zero is the code mapCameraStateType never returns, so reaching here means the type was
        // never mapped.
        if (stateType == 0) {
            throw new IllegalStateException("Nonnull field \"value\" is null.");
        }
        typeData.value = stateType;
        Long errorId = instanceManager.getIdentifierForStrongReference(error);
        CameraStateFlutterApi stateApi = (CameraStateFlutterApi) this.third;
        Object channelInit = t_2.f;
        PigeonCodec codec = PigeonCodec.CAMERA_STATE;
        BinaryMessenger messenger = stateApi.messenger;
        t_2 channel = new t_2(messenger, "dev.flutter.pigeon.CameraStateFlutterApi.create", codec, null, 1);
        List list = Arrays.asList(new Object[]{stateId, typeData, errorId});
        channel.H(new ArrayList(list), new ReplyAdapter(reply, 17));
    }

    /**
     * targetRotation supplies the target rotation value, and resolutionSelectorId is the id of a
     * ResolutionSelector. The config is validated before the ImageAnalysis is built and registered
     * under the Dart-supplied identifier.
     */
    public void configureImageCapture(Long identifier, Long targetRotation, Long resolutionSelectorId) {
        ((SystemLibraryLoader) this.third).getClass();
        // Starts from a default builder config. Each non-null argument adds one option, and a null
        // argument leaves the default in place.
        MutableOptionsBundle options = new ImageAnalysisBuilder(0).config;
        if (targetRotation != null) {
            int intValue = targetRotation.intValue();
            options.insertOption(ImageOutputConfig.OPTION_TARGET_ROTATION, intValue);
        }
        InstanceManager instanceManager = (InstanceManager) this.second;
        if (resolutionSelectorId != null) {
            ResolutionSelector resolutionSelector = (ResolutionSelector) instanceManager.getInstance(resolutionSelectorId);
            Objects.requireNonNull(resolutionSelector);
            options.insertOption(ImageOutputConfig.OPTION_RESOLUTION_SELECTOR, resolutionSelector);
        }
        // The mutable options are frozen into an OptionsBundle and validated before any
        // ImageAnalysis exists, so a rejected config leaves nothing registered under identifier.
        ImageAnalysisConfig config = new ImageAnalysisConfig(OptionsBundle.from(options));
        ImageOutputConfig.validateConfig(config);
        ImageAnalysis imageAnalysis = new ImageAnalysis(config);
        instanceManager.addDartCreatedInstance(identifier, imageAnalysis);
    }

    /**
     * Requires a Context. identifier is the Dart-side id for the new Recorder, aspectRatio sets
     * the aspect ratio, targetBitrate is the target bitrate, and qualitySelectorId is the id of a
     * QualitySelector. Each option rebuilds the video spec, copying its fields and then overriding
     * one.
     */
    public void createRecorder(Long identifier, Long aspectRatio, Long targetBitrate, Long qualitySelectorId) {
        if ((Context) this.first == null) {
            throw new IllegalStateException("Context must be set to create Recorder instance.");
        }
        EncoderFactory encoderFactory = Recorder.DEFAULT_ENCODER_FACTORY;
        ValueSet mediaSpecBuilder = MediaSpec.builder();
        // Options are applied in the order aspect ratio, bitrate, quality selector. Each step
        // reads the spec left by the previous step, so earlier overrides are kept.
        if (aspectRatio != null) {
            int intValue = aspectRatio.intValue();
            VideoSpec videoSpec = (VideoSpec) mediaSpecBuilder.spec;
            if (videoSpec == null) {
                throw new IllegalStateException("Property \"videoSpec\" has not been set");
            }
            Kc specBuilder = new Kc(8, false);
            specBuilder.b = videoSpec.qualitySelector;
            specBuilder.c = videoSpec.frameRate;
            specBuilder.d = videoSpec.bitrate;
            specBuilder.e = videoSpec.aspectRatio;
            specBuilder.e = intValue;
            mediaSpecBuilder.spec = specBuilder.i();
        }
        if (targetBitrate != null) {
            int intValue = targetBitrate.intValue();
            // intValue truncates Long values outside the int range, so 4294967297 becomes 1. Zero
            // or a negative value throws. A positive value v becomes the fixed bitrate range [v,
            // v].
            if (intValue <= 0) {
                throw new IllegalArgumentException(Strings.joinNumber(intValue, "The requested target bitrate ", " is not supported. Target bitrate must be greater than 0."));
            }
            VideoSpec videoSpec = (VideoSpec) mediaSpecBuilder.spec;
            if (videoSpec == null) {
                throw new IllegalStateException("Property \"videoSpec\" has not been set");
            }
            Kc specBuilder = new Kc(8, false);
            specBuilder.b = videoSpec.qualitySelector;
            specBuilder.c = videoSpec.frameRate;
            specBuilder.d = videoSpec.bitrate;
            specBuilder.e = videoSpec.aspectRatio;
            specBuilder.d = new Range<>(intValue, intValue);
            mediaSpecBuilder.spec = specBuilder.i();
        }
        InstanceManager instanceManager = (InstanceManager) this.second;
        if (qualitySelectorId != null) {
            // The selector must be registered; a missing id throws from requireNonNull before the
            // spec is touched.
            QualitySelector qualitySelector = (QualitySelector) instanceManager.getInstance(qualitySelectorId);
            Objects.requireNonNull(qualitySelector);
            VideoSpec videoSpec = (VideoSpec) mediaSpecBuilder.spec;
            if (videoSpec == null) {
                throw new IllegalStateException("Property \"videoSpec\" has not been set");
            }
            Kc specBuilder = new Kc(8, false);
            specBuilder.b = videoSpec.qualitySelector;
            specBuilder.c = videoSpec.frameRate;
            specBuilder.d = videoSpec.bitrate;
            specBuilder.e = videoSpec.aspectRatio;
            specBuilder.b = qualitySelector;
            mediaSpecBuilder.spec = specBuilder.i();
        }
        // The recorder runs on the main executor and uses the default encoder factory for both of
        // its encoder slots.
        Executor executor = ContextCompat.getMainExecutor((Context) this.first);
        Checks.checkNotNull(executor, "The specified executor can't be null.");
        Recorder recorder = new Recorder(executor, mediaSpecBuilder.build(), encoderFactory, encoderFactory);
        instanceManager.addDartCreatedInstance(identifier, recorder);
    }

    /**
     * Forwards a semantics action for the given node id to the FlutterJNI in second.
     */
    public void dispatchSemanticsAction2(int id, io.flutter.view.AccessibilityAction action) {
        ((FlutterJNI) this.second).dispatchSemanticsAction(id, action);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 7:
                {
                    // Formats kind-7 instances as name{v1, v2}. Array values go through
                    // deepToString with the outer brackets trimmed, so name "P" with values 3 and
                    // int[]{1, 2} gives "P{3, [1, 2]}".
                    StringBuilder sb = new StringBuilder(32);
                    sb.append((String) this.first);
                    sb.append('{');
                    // The walk starts at field c of the object in second and follows c until it
                    // reaches null, printing field b at each step.
                    R1_2 holder = (R1_2) ((R1_2) this.second).c;
                    String separator = "";
                    while (holder != null) {
                        Object value = holder.b;
                        sb.append(separator);
                        if (value != null && value.getClass().isArray()) {
                            String text = Arrays.deepToString(new Object[]{value});
                            sb.append(text, 1, text.length() - 1);
                        } else {
                            sb.append(value);
                        }
                        holder = (R1_2) holder.c;
                        separator = ", ";
                    }
                    return sb.append('}').toString();
                }
            case 27:
                // Kind 27 describes the keyset held in first.
                return KeysetInfos.describe((Keyset) this.first).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Forwards a semantics action with its serializable arguments to the FlutterJNI in second.
     */
    public void dispatchSemanticsActionWithArgs(int id, io.flutter.view.AccessibilityAction action, Serializable args) {
        ((FlutterJNI) this.second).dispatchSemanticsAction(id, action, args);
    }

    /**
     * The encoder is looked up by exact runtime class. A subclass without its own entry throws
     * EncodingException, and a null value throws NullPointerException.
     */
    public void encodeMessage(ByteArrayOutputStream byteArrayOutputStream, Object value) throws IOException {
        Object defaultKey = ProtobufWriter.DEFAULT_KEY;
        HashMap valueEncoders = (HashMap) second;
        HashMap objectEncoders = (HashMap) first;
        FallbackEncoder fallbackEncoder = (FallbackEncoder) this.third;
        // The writer receives both encoder maps and the fallback encoder; the top-level lookup
        // below uses only the object-encoder map.
        ProtobufWriter writer = new ProtobufWriter(byteArrayOutputStream, objectEncoders, valueEncoders, fallbackEncoder);
        ObjectEncoder encoder = (TypedEncoder) objectEncoders.get(value.getClass());
        if (encoder != null) {
            encoder.encode(value, writer);
        } else {
            String message = "No encoder for " + String.valueOf(value.getClass());
            throw new EncodingException(message);
        }
    }

    /**
     * Returns the identifier of the exposure state of the registered camera info. The first time,
     * it registers the state and announces it with its compensation range and step.
     */
    public Long getExposureState(Long id) {
        long longValue = id;
        InstanceManager instanceManager = (InstanceManager) second;
        Object cameraInfo = instanceManager.getInstance(longValue);
        Objects.requireNonNull(cameraInfo);
        ExposureStateImpl exposureState = ((CameraInfoInternal) cameraInfo).getExposureState();
        ReplyCallback reply = new ReplyCallback(13);
        if (!instanceManager.containsInstance(exposureState)) {
            // The minimum and maximum come from the AE compensation range. The step is zero when
            // compensation is unsupported; otherwise a step of 1/3 is sent as about 0.333.
            Range range = (Range) exposureState.characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
            Long lower = ((Integer) range.getLower()).longValue();
            Long upper = ((Integer) range.getUpper()).longValue();
            ExposureCompensationRange compensationRange = new ExposureCompensationRange();
            compensationRange.minCompensation = lower;
            compensationRange.maxCompensation = upper;
            Double step = (!exposureState.isExposureCompensationSupported() ? Rational.ZERO : (Rational) exposureState.characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP)).doubleValue();
            Long exposureStateId = instanceManager.addHostCreatedInstance(exposureState);
            Object channelInit = t_2.f;
            PigeonCodec codec = PigeonCodec.EXPOSURE_STATE;
            BinaryMessenger messenger = (BinaryMessenger) this.first;
            t_2 channel = new t_2(messenger, "dev.flutter.pigeon.ExposureStateFlutterApi.create", codec, null, 1);
            List list = Arrays.asList(new Object[]{exposureStateId, compensationRange, step});
            channel.H(new ArrayList(list), new ReplyAdapter(reply, 20));
        }
        return instanceManager.getIdentifierForStrongReference(exposureState);
    }

    /**
     * Wraps the keyset's enabled keys into the requested primitive type in three stages: validate
     * the keyset, build a primitive set from the parsed entries, then pass that set to the
     * registered wrapper.
     */
    public Object getPrimitive(Class primitiveType) throws GeneralSecurityException {
        int configReady = TinkConfig.ready;
        Class inputClass = null;
        try {
            inputClass = PrimitiveRegistry.GLOBAL.getInputPrimitiveClass(primitiveType);
        } catch (GeneralSecurityException error) {}
        // A failed lookup and a null result both end here with the same message.
        if (inputClass == null) {
            throw new GeneralSecurityException("No wrapper found for ".concat(primitiveType.getName()));
        }
        int infosReady = KeysetInfos.ready;
        Keyset keyset = (Keyset) first;
        int primaryKeyId = keyset.getPrimaryKeyId();
        Iterator iterator = keyset.getKeyList().iterator();
        int allPublic = 1;
        int enabledCount = 0;
        int hasPrimary = 0;
        KeyStatusType enabled;
        // Counts the ENABLED keys, checks that each has key data and a known prefix, and tracks
        // the primary key. Keys that are not enabled are skipped entirely.
        while (true) {
            boolean hasNext = iterator.hasNext();
            enabled = KeyStatusType.ENABLED;
            if (!hasNext) {
                break;
            }
            KeysetKey key = (KeysetKey) iterator.next();
            if (key.getStatus() != enabled) {
                continue;
            }
            if (!key.hasKeyData()) {
                throw new GeneralSecurityException(String.format("key %d has no key data", Integer.valueOf(key.getKeyId())));
            }
            if (key.getOutputPrefixType() == OutputPrefixType.UNKNOWN_PREFIX) {
                throw new GeneralSecurityException(String.format("key %d has unknown prefix", Integer.valueOf(key.getKeyId())));
            }
            if (key.getStatus() == KeyStatusType.UNKNOWN_STATUS) {
                throw new GeneralSecurityException(String.format("key %d has unknown status", Integer.valueOf(key.getKeyId())));
            }
            if (key.getKeyId() == primaryKeyId) {
                // A second enabled key with the primary's ID throws.
                if (hasPrimary != 0) {
                    throw new GeneralSecurityException("keyset contains multiple primary keys");
                }
                hasPrimary = 1;
            }
            if (key.getKeyData().getKeyMaterialType() != KeyMaterialType.ASYMMETRIC_PUBLIC) {
                allPublic = 0;
            }
            enabledCount++;
        }
        if (enabledCount == 0) {
            throw new GeneralSecurityException("keyset must contain at least one ENABLED key");
        }
        // A missing primary is accepted only when every enabled key is asymmetric public. For
        // example, two enabled public keys with no matching primary pass.
        if (hasPrimary == 0 && allPublic == 0) {
            throw new GeneralSecurityException("keyset doesn't contain a valid primary key");
        }
        PrimitiveSetBuilder builder = new PrimitiveSetBuilder(inputClass);
        // A fresh builder always has its map, so this check can only fail after build. Annotations
        // from third are attached before any key is added.
        if ((HashMap) builder.primitives == null) {
            throw new IllegalStateException("setAnnotations cannot be called after build");
        }
        builder.annotations = (MonitoringAnnotations) third;
        int index = 0;
        // Walks by index, pairing keyset key i with entry i from fromKeyset. Keys that are not
        // enabled are skipped even when their entry is null.
        while (true) {
            List entries = (List) second;
            if (index >= entries.size()) {
                break;
            }
            KeysetKey key = keyset.getKey(index);
            if (key.getStatus().equals(enabled)) {
                KeyEntry entry = (KeyEntry) entries.get(index);
                // An enabled key whose parse failed stops the whole build, and the message names
                // its index and type URL.
                if (entry == null) {
                    throw new GeneralSecurityException(Strings.builderWithNumber(index, "Key parsing of key with index ", " and type_url ")
                            .append(key.getKeyData().getTypeUrl()).append(" failed, unable to get primitive").toString());
                }
                Key keyObject = entry.key;
                Object primitive;
                try {
                    primitive = PrimitiveRegistry.GLOBAL.getPrimitive(keyObject, inputClass);
                } catch (GeneralSecurityException error) {
                    throw new GeneralSecurityException("Unable to get primitive " + inputClass + " for key of type "
                            + key.getKeyData().getTypeUrl() + ", see https://developers.google.com/tink/faq/registration_errors", error);
                }
                // Only the key whose ID equals the keyset's primary ID is added as primary.
                if (key.getKeyId() == keyset.getPrimaryKeyId()) {
                    builder.add(primitive, key, true);
                } else {
                    builder.add(primitive, key, false);
                }
            }
            index++;
        }
        HashMap primitives = (HashMap) builder.primitives;
        if (primitives == null) {
            throw new IllegalStateException("build cannot be called twice");
        }
        Class builderClass;
        ValueSet primitiveSet = new ValueSet(primitives, (PrimitiveEntry) builder.primary, (MonitoringAnnotations) builder.annotations, builderClass = (Class) builder.primitiveClass);
        // Clearing the map marks the builder as built, so a second build would throw at the check
        // above.
        builder.primitives = null;
        int registryReady = TinkConfig.ready;
        HashMap wrappers = PrimitiveRegistry.GLOBAL.state.get().wrappers;
        if (!wrappers.containsKey(primitiveType)) {
            throw new GeneralSecurityException("No wrapper found for " + primitiveType);
        }
        PrimitiveWrapper wrapper = (PrimitiveWrapper) wrappers.get(primitiveType);
        // The wrapper's input class must equal the primitive class of the set, or the set is
        // rejected.
        if (!builderClass.equals(wrapper.getInputPrimitiveClass()) || !wrapper.getInputPrimitiveClass().equals(builderClass)) {
            throw new GeneralSecurityException("Input primitive type of the wrapper doesn't match the type of primitives in the provided PrimitiveSet");
        }
        return wrapper.wrap(primitiveSet);
    }

    /**
     * General constructor: stores kind and the three slots exactly as given.
     */
    public CameraHandler(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public CameraHandler(Context context) {
        this.kind = 0;
        // Creates a single-thread scheduler in second, which runs a HandlerRunnable at once and
        // then every 86400 seconds, i.e. every 24 hours. It also creates the single-thread
        // executor in third that runOnExecutor uses.
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
        this.second = service;
        this.third = Executors.newSingleThreadExecutor();
        this.first = context;
        service.scheduleAtFixedRate(new HandlerRunnable(this, 2), 0L, 86400L, TimeUnit.SECONDS);
    }

    public CameraHandler(BinaryMessenger messenger, InstanceManager instanceManager, int kind) {
        this.kind = kind;
        // Kind 18 puts a CameraStateFlutterApi in third for publishCameraState. Kind 20 leaves
        // third null. Any other kind puts a MethodCall built from the same messenger and instance
        // manager in third.
        switch (kind) {
            case 18:
                this.first = messenger;
                this.second = instanceManager;
                this.third = new CameraStateFlutterApi(messenger);
                return;
            case 20:
                this.first = messenger;
                this.second = instanceManager;
                return;
            default:
                this.first = messenger;
                this.second = instanceManager;
                this.third = new MethodCall(messenger, instanceManager, 20);
                return;
        }
    }

    /**
     * Kind 21 camera helper. first holds the plugin context, which prepareRecording, setAnalyzer
     * and createRecorder require to be set. third is a FlutterApiHelper that shares this instance
     * manager.
     */
    public CameraHandler(BinaryMessenger messenger, InstanceManager instanceManager, PluginContext context) {
        this.kind = 21;
        this.second = instanceManager;
        this.first = context;
        this.third = new FlutterApiHelper(messenger, instanceManager);
    }

    /**
     * Kind 6 holds an empty concurrent queue and kind 13 holds two empty lists. Every other kind
     * sets up the state loadNativeLibrary reads: the loaded-name set, the loader and the APK
     * installer.
     */
    public CameraHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                this.first = new ConcurrentLinkedQueue<>();
                return;
            case 13:
                this.first = Collections.emptyList();
                this.second = Collections.emptyList();
                return;
            default:
                {
                    SystemLibraryLoader loader = new SystemLibraryLoader(2);
                    ApkLibraryInstaller installer = new ApkLibraryInstaller(1);
                    this.first = new HashSet<>();
                    this.second = loader;
                    this.third = installer;
                    return;
                }
        }
    }

    /**
     * Kind 9 event-channel object holding the messenger, the channel name and the shared method
     * codec. setStreamHandler and the kind-8 handler's onMethodCall read these slots.
     */
    public CameraHandler(BinaryMessenger messenger, String channelName) {
        this.kind = 9;
        MethodCodec codec = MethodCodec.INSTANCE;
        this.first = messenger;
        this.second = channelName;
        this.third = codec;
    }

    /**
     * Kind 5 registers a handler on the flutter/accessibility channel and keeps the FlutterJNI in
     * second for the two dispatch methods.
     */
    public CameraHandler(DartExecutor executor, FlutterJNI flutterJNI) {
        this.kind = 5;
        AppHolder handler = new AppHolder(this, 4);
        t_2 channel = new t_2(executor, "flutter/accessibility", MessageCodec.INSTANCE, null, 1);
        this.first = channel;
        channel.K(handler);
        this.second = flutterJNI;
    }

    /**
     * Kind 12 work-request builder: a random UUID, a spec for the worker class under that id, a
     * tag set holding the class name, and the overwriting input merger.
     */
    public CameraHandler(Class workerClass) {
        this.kind = 12;
        this.third = new HashSet<>();
        this.first = UUID.randomUUID();
        this.second = new WorkSpec(((UUID) this.first).toString(), workerClass.getName());
        String name = workerClass.getName();
        ((HashSet) this.third).add(name);
        ((WorkSpec) this.second).inputMergerClassName = OverwritingInputMerger.class.getName();
    }

    /**
     * Kind 7: second and third start as the same object, and toString starts its walk from it.
     */
    public CameraHandler(String name) {
        this.kind = 7;
        this.third = this.second = new R1_2(27, false);
        this.first = name;
    }

    /**
     * Kind 8 stream handler: third is the kind-9 channel object, second holds the active sink
     * (initially null) and first the StreamHandler.
     */
    public CameraHandler(CameraHandler channel, StreamHandler handler) {
        this.kind = 8;
        this.third = channel;
        this.second = new AtomicReference<>(null);
        this.first = handler;
    }

    /**
     * Kind 10 object for scheduleTask: the future that receives the completer, the handler, and
     * the callable whose toString labels the future.
     */
    public CameraHandler(HandlerScheduledFuture future, Handler handler, Callable callable) {
        this.kind = 10;
        this.third = future;
        this.first = handler;
        this.second = callable;
    }

    /**
     * Kind 4 layout tracker: the backend whose consumers are notified, a lock guarding the map,
     * and a weak map from each activity to its last layout, so activities can still be collected.
     */
    public CameraHandler(SplitBackend backend) {
        this.kind = 4;
        this.first = backend;
        this.second = new ReentrantLock();
        this.third = new WeakHashMap<>();
    }

    /**
     * Kind 27 keyset handler, normally built by fromKeyset, with entries aligned by index to the
     * keyset's keys and empty monitoring annotations.
     */
    public CameraHandler(Keyset keyset, List entries) {
        this.kind = 27;
        this.first = keyset;
        this.second = entries;
        this.third = MonitoringAnnotations.EMPTY;
    }

    /**
     * Throws any Throwable without wrapping it; the cast to T is erased, so checked exceptions
     * pass through undeclared. The RuntimeException return type only lets callers write throw
     * rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

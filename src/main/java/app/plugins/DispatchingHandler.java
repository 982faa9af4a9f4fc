/*
 * A single final class fills many unrelated callback roles (future callbacks, platform-channel
 * method handlers, a JSON body decoder, subtitle sample parsing, image resizing, consent storage
 * and log routing), each backed by the one object held in payload. Constructors fix kind and
 * payload together, and every role method casts payload to the type that role needs, so an
 * instance only works for the roles that match its constructor. Methods shared by several roles,
 * such as onSuccess, onFailure, onMethodCall and toString, switch on kind to pick the branch.
 * Nothing is mutable after construction except the state inside payload itself.
 */
package app.plugins;

import app.runner.ConfigKey;
import app.runner.EngineUtils;
import app.runner.FlutterEngineHolder;
import app.runner.SessionMode;
import app.runner.SessionProvider;
import app.runner.SessionProviderFactory;
import app.runner.Source;

import measurement.ConsentStatus;
import measurement.ConsentType;

import cameracore.CancelledException;

import android.app.Service;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.internal.measurement.R1_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.crypto.NoSuchPaddingException;

public final class DispatchingHandler implements futures.Handler, MediaViewListener, channel.MethodCallHandler, concurrent.JsonDecoder, converter.Listener, app.tasks.ResultCallback, flow.SuspendFunction, tasks.StateListener, SessionProviderFactory, subtitles.SampleParser, tasks.Loader, notify.Notifier, tokens.TokenAware, subtitles.Marker {
    /**
     * Selects the branch in the switching methods; each constructor either takes it as an argument
     * or fixes it, for example 17 for a consent map copy and 20 for an engine holder.
     */
    public final int kind;
    /**
     * The role-specific target, cast to a different type by each method; a mismatch between kind
     * and payload shows up as a ClassCastException at the first cast.
     */
    public final Object payload;

    /**
     * The caller must pass a payload whose type matches the branch that kind selects, because
     * nothing here checks the pairing.
     */
    public DispatchingHandler(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    private final void ignoreError(Throwable th) {
    }

    /**
     * The payload must be a Service; the runtime is obtained for it and initialized before its log
     * is returned, so callers never receive a log from an uninitialized runtime.
     */
    public measurement.ServiceLog createServiceState() {
        measurement.ServiceLog log = measurement.MeasurementRuntime.obtain((Service) this.payload, null, null).log;
        measurement.MeasurementRuntime.ensureInitialized(log);
        return log;
    }

    @Override
    public Source getSource() {
        return (FlutterEngineHolder) this.payload;
    }

    @Override
    public void onSuccess(Object value) {
        // Kinds 0 and 22 accept the value and do nothing; kind 1 runs the payload; kind 13
        // forwards a number; every other kind refreshes an owner reached through a nested handler.
        switch (this.kind) {
            case 0: {
                Void unused = (Void) value;
                return;
            }
            case 1: {
                Void unused = (Void) value;
                ((encoding.Runnable2) this.payload).run();
                return;
            }
            case 13:
                ((plugin.bridge.Consumer) this.payload).accept(Long.valueOf(((Integer) value).longValue()));
                return;
            case 22: {
                outcome.Result result = (outcome.Result) value;
                return;
            }
            default: {
                Void unused = (Void) value;
                ((notify.Dispatcher) ((DispatchingHandler) this.payload).payload).owner.refresh();
                return;
            }
        }
    }

    @Override
    public void onStateReset(tasks.StateChange stateChange) {
        sessions.Session session = (sessions.Session) this.payload;
        // Clearing the flag under the session's own lock keeps it consistent for any other code
        // that reads or sets it while holding the same lock.
        synchronized (session.lock) {
            session.active = false;
        }
    }

    @Override
    public void onFailure(Throwable th) {
        // Kind 0 releases its handle, kind 1 drops the error, kind 13 separates cancellation from
        // failure, and any other kind logs the error and releases the payload.
        try {
            switch (this.kind) {
                case 0:
                    ((ClosableHandle) this.payload).close();
                    return;
                case 1:
                    return;
                case 13: {
                    // A cancellation is passed on as a null result rather than a failure, so the
                    // consumer can tell a cancelled operation apart from one that threw.
                    boolean cancelled = th instanceof CancelledException;
                    plugin.bridge.Consumer consumer = (plugin.bridge.Consumer) this.payload;
                    if (cancelled) {
                        consumer.accept(null);
                        return;
                    } else {
                        consumer.fail(th);
                        return;
                    }
                }
                default:
                    logs.Logger.error("VideoEncoderSession", "VideoEncoder configuration failed.", th);
                    ((encoding.Releasable) this.payload).release();
                    return;
            }
        } catch (Throwable thrown) {
            // Any throwable raised while closing or releasing leaves this method unchecked, even
            // though onFailure declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object decodeJson(Object value) {
        http.HttpBody body = (http.HttpBody) value;
        http.BodyReader reader = body.reader;
        // The reader is built once and stored on the body, so a second decode of the same body
        // reuses it instead of wrapping the source again.
        if (reader == null) {
            buffers.BufferedInput source = body.source();
            http.ContentType contentType = body.contentType();
            Charset charset;
            // The fallback charset is used both when there is no content type and when the content
            // type names no charset.
            if (contentType == null || (charset = contentType.charset(text.CharsetDefaults.FALLBACK)) == null) {
                charset = text.CharsetDefaults.FALLBACK;
            }
            reader = new http.BodyReader(source, charset);
            body.reader = reader;
        }
        json.JsonTokenReader jsonReader = new json.JsonTokenReader(reader);
        // Strict mode makes malformed JSON raise an error instead of being read leniently.
        jsonReader.lenient = false;
        Object read;
        try {
            read = ((adapters.ValueAdapter) this.payload).read(jsonReader);
            // Any peek result other than 10 raises the not-fully-consumed error, so trailing data
            // after the adapter's value fails the whole decode.
            if (jsonReader.peek() != 10) {
                throw new adapters.JsonFormatException("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed whether the read succeeds, the trailing check throws or the
            // adapter throws.
            body.close();
        }
        return read;
    }

    @Override
    public int getNextEventIndex(long timeUs) {
        // Models a single event at time zero: any negative time gives index 0, and time zero or
        // later gives -1 because no further event exists; for example -5 gives 0 and 0 gives -1.
        if (timeUs < 0L) {
            return 0;
        }
        return -1;
    }

    @Override
    public void parseWebvttSamples(byte[] data, int offset, int length, subtitles.ParseOptions parseOptions, media.Sink output) {
        media.ParsableBuffer buffer = (media.ParsableBuffer) this.payload;
        // The shared buffer is pointed at the caller's array with its limit at offset plus length,
        // so parsing stays inside the given slice; reusing one buffer means calls must not
        // overlap.
        buffer.reset(offset + length, data);
        buffer.setPosition(offset);
        ArrayList cueList = new ArrayList();
        // Each top-level box starts with an 8-byte header, a size followed by a type, and the size
        // counts those 8 bytes.
        while (buffer.bytesLeft() > 0) {
            // A trailing fragment shorter than a header fails the assertion instead of reading
            // past the slice.
            media.Assertions.checkCondition("Incomplete Mp4Webvtt Top Level box header found.", buffer.bytesLeft() >= 8);
            int boxSize = buffer.readInt();
            int boxType = buffer.readInt();
            // Only boxes of this type hold cues; every other box is skipped whole using its
            // declared size.
            if (boxType == 1987343459) {
                int remaining = boxSize - 8;
                CharSequence cueText = null;
                cue.CueBuilder cueBuilder = null;
                // remaining counts the bytes left in the cue box after its header; each child box
                // subtracts its own 8-byte header and its content, so a cue box of size 8 has no
                // children and yields an empty cue.
                while (remaining > 0) {
                    media.Assertions.checkCondition("Incomplete vtt cue box header found.", remaining >= 8);
                    int payloadSize = buffer.readInt();
                    int payloadType = buffer.readInt();
                    remaining -= 8;
                    // The child's content length excludes its header; a child of size 20 carries
                    // 12 bytes of text.
                    int contentLength = payloadSize - 8;
                    byte[] bytes = buffer.data;
                    int position = buffer.position;
                    int sdkInt = media.Util.sdkInt;
                    // The content is decoded straight from the buffer's backing array at the
                    // current position, and the skip that follows moves past the same bytes.
                    String content = new String(bytes, position, contentLength, charsets.Encodings.STANDARD);
                    buffer.skipBytes(contentLength);
                    remaining -= contentLength;
                    // One child type supplies cue settings, which produce a positioned builder;
                    // another supplies the text, trimmed before parsing; if a type repeats, the
                    // last child wins.
                    if (payloadType == 1937011815) {
                        webvtt.CueInfoBuilder infoBuilder = new webvtt.CueInfoBuilder();
                        webvtt.CueParser.parseCueSettings(content, infoBuilder);
                        cueBuilder = infoBuilder.toCueBuilder();
                    } else if (payloadType == 1885436268) {
                        cueText = webvtt.CueParser.parseCueText(null, content.trim(), Collections.emptyList());
                    }
                }
                // A cue box with no text child still produces a cue, with empty text.
                if (cueText == null) {
                    cueText = "";
                }
                cue.Cue parsedCue;
                // Without a settings child the cue is built from a default info builder carrying
                // only the text.
                if (cueBuilder != null) {
                    cueBuilder.text = cueText;
                    parsedCue = cueBuilder.build();
                } else {
                    Pattern headerPattern = webvtt.CueParser.HEADER_PATTERN;
                    webvtt.CueInfoBuilder infoBuilder = new webvtt.CueInfoBuilder();
                    infoBuilder.text = cueText;
                    parsedCue = infoBuilder.toCueBuilder().build();
                }
                cueList.add(parsedCue);
            } else {
                // Skipping boxSize minus 8 works because the 8 header bytes were already read.
                buffer.skipBytes(boxSize - 8);
            }
        }
        // All cues from the slice are emitted together in one batch with the same fixed long
        // constant passed for both time arguments.
        output.accept(new subtitles.TimedCues(cueList, -9223372036854775807L, -9223372036854775807L));
    }

    @Override
    public void logD() {
        ((platformviews.Reply) this.payload).success(null);
    }

    @Override
    public Object setFutureResult(concurrent.Completer completer) {
        futures.ChainedFuture chain = (futures.ChainedFuture) this.payload;
        // The completer may be set only once; a second call fails the state check before
        // overwriting the first.
        checks.Checks.checkState("The result can only set once!", chain.completer == null);
        chain.completer = completer;
        return "FutureChain[" + chain + "]";
    }

    @Override
    public Object fetchToken(String name) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return ((tokens.TokenProvider) this.payload).getToken(name, null);
    }

    @Override
    public long getEventTime(int index) {
        // Only index 0 is valid, matching the single event at time zero reported by
        // getNextEventIndex.
        media.Assertions.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public SessionProvider createSessionProvider() {
        // The provider is built from a snapshot of the holder's options rather than the live
        // holder.
        return new sharing.SharedStreamConfig(EngineUtils.snapshot((FlutterEngineHolder) this.payload));
    }

    public Boolean isSessionsEnabled() {
        Bundle bundle = (Bundle) this.payload;
        // Returns null when the key is missing, so callers can tell an unset flag apart from an
        // explicit false.
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"));
        }
        return null;
    }

    @Override
    public void onComplete(MediaView view) {
        ads.Callback callback = ((adviews.AdViewHolder) this.payload).callback;
        if (callback != null) {
            callback.onCompleted();
        }
    }

    @Override
    public void onEnterFullscreen(MediaView mediaView) {
    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {
    }

    @Override
    public void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public void onFullscreenForeground(MediaView mediaView) {
    }

    @Override
    public void onPause(MediaView mediaView) {
    }

    @Override
    public void onPlay(MediaView mediaView) {
    }

    @Override
    public void onVolumeChange(MediaView mediaView, float volume) {
    }

    public String getLocalizedString(String name, String languageTag) {
        locales.ContextHolder contextHolder = (locales.ContextHolder) this.payload;
        Context context = contextHolder.context;
        // When a language tag is given, a context with a copied configuration and that locale is
        // created for the lookup; without one the holder's own context is used.
        if (languageTag != null) {
            Locale locale = locales.ContextHolder.localeFrom(languageTag);
            Configuration configuration = new Configuration(contextHolder.context.getResources().getConfiguration());
            configuration.setLocale(locale);
            context = contextHolder.context.createConfigurationContext(configuration);
        }
        // The package name always comes from the original context, so the localized context only
        // changes which resource values are resolved.
        String packageName = contextHolder.context.getPackageName();
        int identifier = context.getResources().getIdentifier(name, "string", packageName);
        // getIdentifier returns 0 when no string resource has this name, and null is then
        // returned.
        if (identifier != 0) {
            return context.getResources().getString(identifier);
        }
        return null;
    }

    @Override
    public void onMethodCall(channel.MethodCall methodCall, platformviews.Reply reply) {
        // Kind 3 only touches the payload, kind 4 handles cursor calls, kind 5 handles
        // platform-view calls, and any other kind handles stylus calls.
        switch (this.kind) {
            case 3:
                ((plugin.PluginBinding) this.payload).getClass();
                return;
            case 4: {
                ChannelBinding binding = (ChannelBinding) this.payload;
                // When no cursor delegate is attached, the call is dropped without a reply.
                if (((cursor.CursorHandler) binding.delegate) != null) {
                    String method = methodCall.method;
                    try {
                        // The call goes ahead only when both the hash comparison and the full
                        // string equality hold.
                        if (method.hashCode() == -1307105544 && method.equals("activateSystemCursor")) {
                            String cursorKind = (String) ((HashMap) methodCall.arguments).get("kind");
                            try {
                                ((cursor.CursorHandler) binding.delegate).activateCursor(cursorKind);
                            } catch (Exception e) {
                                // A failure inside the delegate is reported with a cursor-specific
                                // message, while anything else thrown in the branch gets the
                                // generic unhandled-error reply.
                                reply.error(null, "error", "Error when setting cursors: " + e.getMessage());
                                return;
                            }
                            reply.success(Boolean.TRUE);
                        }
                    } catch (Exception e) {
                        reply.error(null, "error", "Unhandled error: " + e.getMessage());
                    }
                }
                return;
            }
            case 5: {
                R1_2 holder = (R1_2) this.payload;
                // When the holder has nothing attached, platform-view calls are dropped without a
                // reply.
                if (((io.flutter.plugin.platform.PlatformViewsChannelHandler) holder.c) == null) {
                    return;
                }
                String method = methodCall.method;
                method.getClass();
                Object arguments = methodCall.arguments;
                int hybridFallback = 1;
                switch (method) {
                    case "clearFocus":
                        try {
                            ((io.flutter.plugin.platform.PlatformViewsChannelHandler) holder.c).b(((Integer) arguments).intValue());
                            reply.success(null);
                            return;
                        } catch (IllegalStateException e) {
                            reply.error(null, "error", Log.getStackTraceString(e));
                            return;
                        }
                    case "create":
                        Map createArgs = (Map) arguments;
                        // A true hybrid flag selects display mode 3; an absent or false flag
                        // selects mode 1.
                        int displayMode = (!createArgs.containsKey("hybrid") || !((Boolean) createArgs.get("hybrid")).booleanValue()) ? 1 : 3;
                        // Creation parameters are optional; when present the raw bytes are wrapped
                        // without copying, and otherwise null is passed on.
                        ByteBuffer params = createArgs.containsKey("params") ? ByteBuffer.wrap((byte[]) createArgs.get("params")) : null;
                        // Mode 3 requests carry zero position and size, because their layout is
                        // not taken from the arguments.
                        if (displayMode == 3) {
                            try {
                                platformviews.ViewCreationRequest request = new platformviews.ViewCreationRequest((Integer) createArgs.get("id"), (String) createArgs.get("viewType"), 0.0, 0.0, 0.0, 0.0, (Integer) createArgs.get("direction"), displayMode, params);
                                io.flutter.plugin.platform.PlatformViewsController controller = (io.flutter.plugin.platform.PlatformViewsController) ((io.flutter.plugin.platform.PlatformViewsChannelHandler) holder.c).b;
                                controller.getClass();
                                io.flutter.plugin.platform.PlatformViewsController.h(19);
                                io.flutter.plugin.platform.PlatformViewsController.e(controller, request);
                                controller.f(request, false);
                                io.flutter.plugin.platform.PlatformViewsController.h(19);
                                reply.success(null);
                                return;
                            } catch (IllegalStateException e) {
                                reply.error(null, "error", Log.getStackTraceString(e));
                                return;
                            }
                        } else {
                            // hybridFallback starts at 1 and is cleared unless the argument is
                            // present and true; when set, the display mode becomes 2 instead of 1.
                            if (!createArgs.containsKey("hybridFallback") || !((Boolean) createArgs.get("hybridFallback")).booleanValue()) {
                                hybridFallback = 0;
                            }
                            if (hybridFallback != 0) {
                                displayMode = 2;
                            }
                            try {
                                platformviews.ViewCreationRequest request = new platformviews.ViewCreationRequest((Integer) createArgs.get("id"), (String) createArgs.get("viewType"), createArgs.containsKey("top") ? ((Double) createArgs.get("top")).doubleValue() : 0.0d, createArgs.containsKey("left") ? ((Double) createArgs.get("left")).doubleValue() : 0.0d, (Double) createArgs.get("width"), (Double) createArgs.get("height"), (Integer) createArgs.get("direction"), displayMode, params);
                                long viewId = ((io.flutter.plugin.platform.PlatformViewsChannelHandler) holder.c).c(request);
                                // A returned id of -2 counts as a success only when fallback was
                                // requested, in which case null is replied instead of an id;
                                // without that request the same value raises an AssertionError.
                                if (viewId != -2) {
                                    reply.success(Long.valueOf(viewId));
                                    return;
                                } else if (hybridFallback != 0) {
                                    reply.success(null);
                                    return;
                                } else {
                                    throw new AssertionError("Platform view attempted to fall back to hybrid mode when not requested.");
                                }
                            } catch (IllegalStateException e) {
                                reply.error(null, "error", Log.getStackTraceString(e));
                                return;
                            }
                        }
                    case "dispose":
                        try {
                            ((io.flutter.plugin.platform.PlatformViewsChannelHandler) holder.c).d(((Integer) ((Map) arguments).get("id")).intValue());
                            reply.success(null);
                            return;
                        } catch (IllegalStateException e) {
                            reply.error(null, "error", Log.getStackTraceString(e));
                            return;
                        }
                    case "offset":
                        Map offsetArgs = (Map) arguments;
                        try {
                            ((io.flutter.plugin.platform.PlatformViewsChannelHandler) holder.c).f((Integer) offsetArgs.get("id"), (Double) offsetArgs.get("top"), (Double) offsetArgs.get("left"));
                            reply.success(null);
                            return;
                        } catch (IllegalStateException e) {
                            reply.error(null, "error", Log.getStackTraceString(e));
                            return;
                        }
                    case "resize":
                        Map resizeArgs = (Map) arguments;
                        platformviews.ViewResizeRequest resizeRequest = new platformviews.ViewResizeRequest((Integer) resizeArgs.get("id"), (Double) resizeArgs.get("width"), (Double) resizeArgs.get("height"));
                        try {
                            ((io.flutter.plugin.platform.PlatformViewsChannelHandler) holder.c).i(resizeRequest, new platformviews.ResizeCallback(reply, 0));
                            return;
                        } catch (IllegalStateException e) {
                            reply.error(null, "error", Log.getStackTraceString(e));
                            return;
                        }
                    case "setDirection":
                        Map directionArgs = (Map) arguments;
                        int viewIdValue = ((Integer) directionArgs.get("id")).intValue();
                        int direction = ((Integer) directionArgs.get("direction")).intValue();
                        try {
                            ((io.flutter.plugin.platform.PlatformViewsChannelHandler) holder.c).j(viewIdValue, direction);
                            reply.success(null);
                            return;
                        } catch (IllegalStateException e) {
                            reply.error(null, "error", Log.getStackTraceString(e));
                            return;
                        }
                    case "synchronizeToNativeViewHierarchy":
                        // The argument is a bare Boolean rather than a map, and it is stored
                        // directly on the controller.
                        boolean synchronizeToNative = ((Boolean) arguments).booleanValue();
                        try {
                            ((io.flutter.plugin.platform.PlatformViewsController) ((io.flutter.plugin.platform.PlatformViewsChannelHandler) holder.c).b).q = synchronizeToNative;
                            reply.success(null);
                            return;
                        } catch (IllegalStateException e) {
                            reply.error(null, "error", Log.getStackTraceString(e));
                            return;
                        }
                    case "touch":
                        List touchArgs = (List) arguments;
                        // The touch arguments form a positional list of 16 entries: indices 9 and
                        // 10 are narrowed from Double to float and index 15 is read as a long, so
                        // a shorter list fails with an index error.
                        platformviews.ViewTouch touch = new platformviews.ViewTouch((Integer) touchArgs.get(0), (Number) touchArgs.get(1), (Number) touchArgs.get(2), (Integer) touchArgs.get(3), (Integer) touchArgs.get(4), touchArgs.get(5), touchArgs.get(6), (Integer) touchArgs.get(7), (Integer) touchArgs.get(8), (float) ((Double) touchArgs.get(9)).doubleValue(), (float) ((Double) touchArgs.get(10)).doubleValue(), (Integer) touchArgs.get(11), (Integer) touchArgs.get(12), (Integer) touchArgs.get(13), (Integer) touchArgs.get(14), ((Number) touchArgs.get(15)).longValue());
                        try {
                            ((io.flutter.plugin.platform.PlatformViewsChannelHandler) holder.c).g(touch);
                            reply.success(null);
                            return;
                        } catch (IllegalStateException e) {
                            reply.error(null, "error", Log.getStackTraceString(e));
                            return;
                        }
                    default:
                        // Unknown platform-view methods are answered as not implemented rather
                        // than ignored.
                        reply.notImplemented();
                        return;
                }
            }
            default: {
                ChannelBinding binding = (ChannelBinding) this.payload;
                // When no stylus delegate is attached, the call is dropped without a reply.
                if (((stylus.StylusHandler) binding.delegate) != null) {
                    String method = methodCall.method;
                    method.getClass();
                    boolean available = false;
                    switch (method) {
                        case "Scribe.isFeatureAvailable":
                            try {
                                stylus.StylusHandler stylusHandler = (stylus.StylusHandler) binding.delegate;
                                // Below API level 34 availability is reported as false instead of
                                // as an error, unlike isStylusHandwritingAvailable, which rejects
                                // older levels.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    available = ((InputMethodManager) stylusHandler.inputMethodManager).isStylusHandwritingAvailable();
                                } else {
                                    stylusHandler.getClass();
                                }
                                reply.success(Boolean.valueOf(available));
                                return;
                            } catch (IllegalStateException e) {
                                reply.error(null, "error", e.getMessage());
                                return;
                            }
                        case "Scribe.startStylusHandwriting":
                            // Starting handwriting needs API level 33, so older devices get an
                            // error reply and the input method manager is never touched.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                reply.error(null, "error", "Requires API level 33 or higher.");
                                return;
                            }
                            try {
                                stylus.StylusHandler stylusHandler = (stylus.StylusHandler) binding.delegate;
                                ((InputMethodManager) stylusHandler.inputMethodManager).startStylusHandwriting((View) stylusHandler.targetView);
                                reply.success(null);
                                return;
                            } catch (IllegalStateException e) {
                                reply.error(null, "error", e.getMessage());
                                return;
                            }
                        case "Scribe.isStylusHandwritingAvailable":
                            // This query needs API level 34 and reports an error on older devices
                            // instead of answering false.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                reply.error(null, "error", "Requires API level 34 or higher.");
                                return;
                            }
                            try {
                                reply.success(Boolean.valueOf(((InputMethodManager) ((stylus.StylusHandler) binding.delegate).inputMethodManager).isStylusHandwritingAvailable()));
                                return;
                            } catch (IllegalStateException e) {
                                reply.error(null, "error", e.getMessage());
                                return;
                            }
                        default:
                            reply.notImplemented();
                            return;
                    }
                }
                return;
            }
        }
    }

    public String resizeImage(String path, Double maxWidth, Double maxHeight, int imageQuality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode reads the dimensions without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        float width = options.outWidth;
        float height = options.outHeight;
        checks.Checks.checkValue("width", width);
        checks.Checks.checkValue("height", height);
        // BitmapFactory reports -1 dimensions when the file can't be decoded, and the original
        // path is then returned unchanged.
        if (width == -1.0f || height == -1.0f) {
            return path;
        }
        // With no size limits and a quality of 100 or more there is nothing to do, so the original
        // path is returned and no file is written.
        if (maxWidth == null && maxHeight == null && imageQuality >= 100) {
            return path;
        }
        File scaledFile;
        String scaledPath;
        try {
            // The output name is the last path segment; a path without any slash keeps its whole
            // text.
            String[] split = path.split("/");
            String fileName = split[split.length - 1];
            double originalWidth = width;
            double originalHeight = height;
            double aspectRatio = originalWidth / originalHeight;
            boolean hasMaxWidth = maxWidth != null;
            boolean hasMaxHeight = maxHeight != null;
            // Each limit is rounded and capped at the original size, so a limit larger than the
            // image never enlarges it.
            double targetWidth = hasMaxWidth ? Math.min(originalWidth, Math.round(maxWidth.doubleValue())) : originalWidth;
            double targetHeight = hasMaxHeight ? Math.min(originalHeight, Math.round(maxHeight.doubleValue())) : originalHeight;
            boolean shouldDownscaleWidth = hasMaxWidth && maxWidth.doubleValue() < originalWidth;
            boolean shouldDownscaleHeight = hasMaxHeight && maxHeight.doubleValue() < originalHeight;
            // Aspect correction only runs when a limit is actually below the original size; the
            // tighter side is kept and the other side is derived from the aspect ratio.
            if (shouldDownscaleWidth || shouldDownscaleHeight) {
                double widthForHeight = targetHeight * aspectRatio;
                double heightForWidth = targetWidth / aspectRatio;
                // For a 4000 by 3000 image with maxWidth 1000 and no maxHeight, heightForWidth is
                // 750, which does not exceed 3000, so the target becomes 1000 by 750.
                if (heightForWidth > targetHeight) {
                    targetWidth = Math.round(widthForHeight);
                } else {
                    targetHeight = Math.round(heightForWidth);
                }
            }
            float scaledWidth = (float) targetWidth;
            float scaledHeight = (float) targetHeight;
            checks.Checks.checkValue("width", scaledWidth);
            checks.Checks.checkValue("height", scaledHeight);
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            int requestedWidth = (int) scaledWidth;
            int requestedHeight = (int) scaledHeight;
            int outHeight = decodeOptions.outHeight;
            int outWidth = decodeOptions.outWidth;
            int sampleSize = 1;
            if (outHeight > requestedHeight || outWidth > requestedWidth) {
                int halfHeight = outHeight / 2;
                int halfWidth = outWidth / 2;
                while (halfHeight / sampleSize >= requestedHeight && halfWidth / sampleSize >= requestedWidth) {
                    sampleSize *= 2;
                }
            }
            decodeOptions.inSampleSize = sampleSize;
            // When the full decode fails the original path is returned and no scaled file is
            // written.
            Bitmap decodedBitmap = BitmapFactory.decodeFile(path, decodeOptions);
            if (decodedBitmap == null) {
                return path;
            }
            // The scaled file is written under the cache directory with the original file name
            // behind a prefix.
            scaledFile = saveScaledBitmap(decodedBitmap, Double.valueOf((double) scaledWidth), Double.valueOf((double) scaledHeight), imageQuality, fileName);
            scaledPath = scaledFile.getPath();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Exif data is copied from the source onto the scaled file; a failure is only logged, so
        // the scaled file is still returned without that metadata.
        try {
            exif.ExifCopier.copyExif(new exifio.ExifFile(path), new exifio.ExifFile(scaledPath));
        } catch (Exception e) {
            Log.e("ImageResizer", "Error preserving Exif data on selected image: " + e);
        }
        return scaledFile.getPath();
    }

    @Override
    public List getListOrEmpty(long timeUs) {
        // Pairs with getNextEventIndex: any time at or after zero sees the whole payload list, and
        // earlier times see an empty list.
        return timeUs >= 0L ? (List) this.payload : Collections.emptyList();
    }

    @Override
    public String toString() {
        // Only kind 17 has a custom form: the character 1 followed by one status code per consent
        // type in enum declaration order.
        switch (this.kind) {
            case 17:
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentStatus consentStatus = (ConsentStatus) ((EnumMap) this.payload).get(consentType);
                    // Types missing from the map contribute the UNSET code, so the string always
                    // has one code for every consent type.
                    if (consentStatus == null) {
                        consentStatus = ConsentStatus.UNSET;
                    }
                    sb.append(consentStatus.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public File saveScaledBitmap(Bitmap bitmap, Double width, Double height, int imageQuality, String fileName) throws IOException {
        // Scaling uses the truncated integer sizes and no filtering.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width.intValue(), height.intValue(), false);
        String scaledName = util.Helpers.concat("/scaled_", fileName);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        boolean hasAlpha = scaledBitmap.hasAlpha();
        // Bitmaps with alpha are saved as PNG, where the quality argument has no effect, and
        // everything else as JPEG at the requested quality.
        if (hasAlpha) {
            Log.d("ImageResizer", "image_picker: compressing is not supported for type PNG. Returning the image with original quality");
        }
        scaledBitmap.compress(hasAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, imageQuality, outputStream);
        File cacheDir = ((activity.CacheHolder) this.payload).getCacheDir();
        File file = new File(cacheDir, scaledName);
        // Missing parent directories are created first so that opening the output stream does not
        // fail on a fresh cache directory.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Writing to the same name again replaces the earlier file, and the stream is closed even
        // when the write throws.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(outputStream.toByteArray());
        }
        return file;
    }

    public void dispatchLog(int level, String message, List args, boolean serviceError, boolean internalError) {
        measurement.LogChannel logChannel;
        // The level is first mapped to an index through a lookup table keyed by its ordinal, and
        // the switch below picks the log channel from that index.
        int levelIndex = measurement.LevelTable.levelIndex[util.Helpers.ordinalOf(level)];
        base.HostBase host = (measurement.MeasurementHost) this.payload;
        switch (levelIndex) {
            case 1:
                logChannel = host.getLog().debug;
                break;
            case 2:
                // For both error and warning levels a service error takes precedence over an
                // internal error; for example index 2 with both flags set goes to the service
                // error channel.
                if (!serviceError) {
                    if (!internalError) {
                        logChannel = host.getLog().error;
                        break;
                    } else {
                        logChannel = host.getLog().internalError;
                        break;
                    }
                } else {
                    logChannel = host.getLog().serviceError;
                    break;
                }
            case 3:
                if (!serviceError) {
                    if (!internalError) {
                        logChannel = host.getLog().warning;
                        break;
                    } else {
                        logChannel = host.getLog().internalWarning;
                        break;
                    }
                } else {
                    logChannel = host.getLog().serviceWarning;
                    break;
                }
            case 4:
                logChannel = host.getLog().verbose;
                break;
            default:
                logChannel = host.getLog().info;
                break;
        }
        // Up to three arguments are forwarded; with none or more than three only the message is
        // logged and any arguments are dropped.
        switch (args.size()) {
            case 1:
                logChannel.logWithArg(args.get(0), message);
                return;
            case 2:
                logChannel.logWithArgs(args.get(0), args.get(1), message);
                return;
            case 3:
                logChannel.logWithThreeArgs(message, args.get(0), args.get(1), args.get(2));
                return;
            default:
                logChannel.logMessage(message);
                return;
        }
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public Object runSuspend(flow.FlowCollector flowCollector, continuations.Continuation continuation) {
        // The flow is collected through a forwarding wrapper, and only the suspension marker is
        // passed back; any other result is replaced by the unit value.
        collectors.ForwardingCollector forwardingCollector = new collectors.ForwardingCollector(flowCollector, 0);
        Object result = ((datastore.DataFlow) this.payload).collect(forwardingCollector, continuation);
        return result == coroutines.CoroutineState.COROUTINE_SUSPENDED ? result : units.UnitValue.INSTANCE;
    }

    public void setConsentFromSource(ConsentType consentType, int source) {
        ConsentStatus consentStatus = ConsentStatus.UNSET;
        // Sources map as follows: -30 gives TCF, -20 and 0 give API, -10 gives MANIFEST, 30 gives
        // INITIALIZATION, and any other value such as 10 stores UNSET.
        if (source != -30) {
            if (source != -20) {
                if (source != -10) {
                    if (source == 0) {
                        consentStatus = ConsentStatus.API;
                    } else if (source == 30) {
                        consentStatus = ConsentStatus.INITIALIZATION;
                    }
                } else {
                    consentStatus = ConsentStatus.MANIFEST;
                }
            } else {
                consentStatus = ConsentStatus.API;
            }
        } else {
            consentStatus = ConsentStatus.TCF;
        }
        ((EnumMap) this.payload).put(consentType, consentStatus);
    }

    public void setConsentStatus(ConsentType consentType, ConsentStatus consentStatus) {
        ((EnumMap) this.payload).put(consentType, consentStatus);
    }

    /**
     * Builds a kind 7 handler around a new channel on the named system channel that uses the JSON
     * codec.
     */
    public DispatchingHandler(engine.Messenger messenger) {
        this.kind = 7;
        this.payload = new com.google.firebase.messaging.t_2(messenger, "flutter/system", channel.JsonCodec.INSTANCE, null, 1);
    }

    public DispatchingHandler(int kind) {
        this.kind = kind;
        // Kind 29 gets a fresh parse buffer for subtitle parsing, and every other kind gets an
        // empty consent map.
        switch (kind) {
            case 29:
                this.payload = new media.ParsableBuffer();
                return;
            default:
                this.payload = new EnumMap(ConsentType.class);
                return;
        }
    }

    /**
     * The given map is copied into a new map, so later changes to the argument do not reach this
     * handler.
     */
    public DispatchingHandler(EnumMap enumMap) {
        this.kind = 17;
        this.payload = new EnumMap(ConsentType.class);
        ((EnumMap) this.payload).putAll(enumMap);
    }

    public DispatchingHandler(activity.CacheHolder cacheHolder, exif.ExifCopier exifCopier) {
        this.kind = 26;
        this.payload = cacheHolder;
    }

    public DispatchingHandler(Context context) {
        try {
            this.kind = 27;
            intrinsics.NullChecks.checkParameter(context, "context");
            Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData;
            // An application with no metadata gets the shared empty bundle, so isSessionsEnabled
            // can always read the payload.
            this.payload = bundle == null ? Bundle.EMPTY : bundle;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public DispatchingHandler(adapters.JsonContext jsonContext, adapters.ValueAdapter adapter) {
        this.kind = 12;
        this.payload = adapter;
    }

    /**
     * Validates and completes the holder's options: the target class must be unset or the shared
     * stream class, the session mode is forced to stream sharing, and a target name is generated
     * when none exists.
     */
    public DispatchingHandler(FlutterEngineHolder flutterEngineHolder) {
        this.kind = 20;
        this.payload = flutterEngineHolder;
        ConfigKey targetClassKey = targets.TargetKeys.TARGET_CLASS;
        Object targetName = null;
        Object targetClass = null;
        // A missing option surfaces as IllegalArgumentException, which is swallowed so the value
        // is treated as unset.
        try {
            targetClass = flutterEngineHolder.getOption(targetClassKey);
        } catch (IllegalArgumentException e) {
        }
        Class cls = (Class) targetClass;
        // Any other configured target class is rejected before the holder's options are changed.
        if (cls != null && !cls.equals(sharing.SharedStream.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
        }
        SessionMode sessionMode = SessionMode.STREAM_SHARING;
        ConfigKey modeKey = SessionProvider.SESSION_MODE;
        ((FlutterEngineHolder) this.payload).putOption(modeKey, sessionMode);
        ConfigKey classKey = targets.TargetKeys.TARGET_CLASS;
        FlutterEngineHolder holder = (FlutterEngineHolder) this.payload;
        holder.putOption(classKey, sharing.SharedStream.class);
        ConfigKey nameKey = targets.TargetKeys.TARGET_NAME;
        try {
            targetName = holder.getOption(nameKey);
        } catch (IllegalArgumentException e) {
        }
        // A generated name looks like the class's canonical name, a dash and a random UUID, so
        // each new holder without a name gets a distinct one.
        if (targetName == null) {
            String generatedName = sharing.SharedStream.class.getCanonicalName() + "-" + UUID.randomUUID();
            holder.putOption(targets.TargetKeys.TARGET_NAME, generatedName);
        }
    }

    public DispatchingHandler(UUID uuid, int version, byte[] data) {
        this.kind = 16;
        this.payload = uuid;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

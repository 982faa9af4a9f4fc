/*
 * Implements many small callback interfaces in one class; the variant set at construction and the
 * runtime type of the target decide what each method does. The handle method follows the
 * message-handler pattern: it unpacks ArrayList arguments into nullable Longs, calls an API object
 * and replies with a one-element list or an error list. The call method runs SQLite maintenance on
 * an event store inside transactions, reading or deleting dropped and expired events, or sends
 * each selected event. The remaining methods forward results to consumers, attach completers,
 * flush cleaners, wrap tasks or encode values, each casting the target to the type it needs.
 */
package plugin.bridge;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.Size;

import com.google.android.gms.internal.ads.Kc;
import com.google.android.gms.internal.measurement.R1_2;

import bridge.CallbackChannel;
import cache.Cache;
import callbacks.QueryCallback;
import channel.SurfaceCallback;
import cleanup.Cleaner;
import completer.Completer;
import controls.CursorController;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import app.tasks.ExecutorFuture;
import metrics.DropReason;
import metrics.DroppedEvents;
import persistence.EventStore;
import processing.DeferredResult;
import processing.SurfaceOutput;
import responses.Request;
import responses.Source;
import results.ResultProcessor;
import results.ValueResult;
import runtime.LogEvent;
import sessions.SessionEvent;
import sessions.SessionEventCodec;
import sessions.SessionEventLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Each instance serves one role: callers pair an interface method with a variant and a target
 * whose runtime type matches the cast that method makes; a mismatched pair throws
 * ClassCastException.
 */
public final class DispatchAdapter implements channel.ResultConsumer, channel.MessageHandler, tasks.TaskCallable, completer.CompleterAttacher, events.EventSink, synchronization.Releasable, tasks.ValueMapper, listeners.ResultListener, tasks.ContinuationSource, futures.Transformer, suppliers.Supplier {
    // Selects which of the implemented callbacks this instance performs.
    public final int variant;
    /**
     * Object the chosen callback acts on; its type depends on which method and which variant are
     * used.
     */
    public final Object target;

    public DispatchAdapter(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    /**
     * Turns a code and message pair into the consumer's completion: a null code completes with
     * null, otherwise an ErrorDetails carrying both strings is passed on.
     */
    public void onResult(String errorCode, String errorMessage) {
        Consumer consumer = (Consumer) target;
        if (errorCode == null) {
            consumer.complete(null);
            return;
        }
        ErrorDetails errorDetails = new ErrorDetails();
        errorDetails.code = errorCode;
        // A non-null code with a null message throws before the consumer is called, so the
        // consumer never receives details without a description.
        if (errorMessage == null) {
            throw new IllegalStateException("Nonnull field \"description\" is null.");
        }
        errorDetails.description = errorMessage;
        consumer.complete(errorDetails);
    }

    @Override
    public void accept(Object value) {
        sampling.SampleResult result = (sampling.SampleResult) value;
        ((recording.SampleRecorder) target).record(result);
    }

    @Override
    public ExecutorFuture apply(Object value) {
        // Delegates to the target factory and casts what it creates to ExecutorFuture.
        return (ExecutorFuture) ((providers.ProviderFactory) target).create(value);
    }

    @Override
    public Object call() {
        Object source = target;
        // Variants 18, 19 and 20 each run inside one transaction that is marked successful only
        // after every statement finishes, so an exception rolls back the whole job.
        switch (variant) {
            case 18: {
                EventStore store = (EventStore) ((persistence.StoreSource) source);
                store.getClass();
                int defaultVersion = DroppedEvents.defaultVersion;
                Kc builder = new Kc(4, false);
                builder.b = null;
                builder.c = new ArrayList();
                builder.d = null;
                builder.e = "";
                HashMap sourceMap = new HashMap();
                // The database is opened before the transaction starts; the value produced by the
                // query callback is returned only after the transaction has ended.
                SQLiteDatabase database = store.open();
                database.beginTransaction();

                DroppedEvents dropped;
                try {
                    String sql = "SELECT log_source, reason, events_dropped_count FROM log_event_dropped";
                    // The QueryCallback receives the cursor along with the map and builder created
                    // above, and the value it produces is cast to DroppedEvents.
                    dropped = (DroppedEvents) EventStore.query(database.rawQuery(sql, new String[0]), new QueryCallback(store, sourceMap, builder, 6));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return dropped;
            }
            case 19: {
                EventStore store = (EventStore) ((persistence.StoreContext) source);
                // Rows older than the configured maximum age expire: with now at 1,000,000 ms and
                // maxAgeMs at 600,000 the cutoff is 400,000, so an event stamped 399,999 is
                // counted and deleted.
                long cutoff = store.clock.now() - store.config.maxAgeMs;
                SQLiteDatabase database = store.open();
                database.beginTransaction();

                int deleted;
                try {
                    String[] args = new String[]{String.valueOf(cutoff)};
                    // Counting per transport before deleting, with the same cutoff and in the same
                    // transaction, makes the recorded drop counts match the rows the delete below
                    // removes.
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);

                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            store.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        // Closed in finally so the cursor is released even when recording a drop
                        // throws.
                        cursor.close();
                    }

                    // The number of deleted rows is the method's result for this variant.
                    deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return deleted;
            }
            case 20: {
                EventStore store = (EventStore) ((scheduling.StoreHolder) source).store;
                SQLiteDatabase database = store.open();
                database.beginTransaction();

                try {
                    // Clearing the dropped-event counts and stamping the upload time in one
                    // transaction keeps the two changes together: both persist or neither does.
                    String sql = "DELETE FROM log_event_dropped";
                    database.compileStatement(sql).execute();
                    // The current clock reading is concatenated into the statement as a plain
                    // number.
                    sql = "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now();
                    database.compileStatement(sql).execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                scheduling.UploadTask task = (scheduling.UploadTask) source;
                // Events chosen by the filter are sent one at a time with the same fixed
                // arguments, outside any transaction; this branch returns null.
                Iterator iterator = ((EventStore) task.store).select(new filters.EventFilter(17)).iterator();

                while (iterator.hasNext()) {
                    LogEvent event = (LogEvent) iterator.next();
                    task.sender.send(event, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public void handle(Object message, R1_2 reply) {
        Object source = target;
        switch (variant) {
            case 1: {
                CallbackApi api = (CallbackApi) source;
                ArrayList result = new ArrayList();
                Number number = (Number) ((ArrayList) message).get(0);

                try {
                    Long id;
                    if (number == null) {
                        id = null;
                    } else {
                        id = number.longValue();
                    }

                    // A fresh ReplyCallback is built per message, given a channel over the API's
                    // registry and holder, and then registered in that holder under the parsed id.
                    ReplyCallback callback = new ReplyCallback();
                    callback.channel = new CallbackChannel(api.registry, api.holder);
                    Holder holder = api.holder;
                    holder.attach(id, callback);
                    result.add(0, null);
                } catch (Throwable e) {
                    result = errors.ErrorUtils.toErrorList(e);
                }

                reply.i(result);
                break;
            }
            case 3: {
                CallbackChannel callbackChannel = (CallbackChannel) source;
                ArrayList result = new ArrayList();
                Number number = (Number) ((ArrayList) message).get(0);

                try {
                    Long id;
                    if (number == null) {
                        id = null;
                    } else {
                        id = number.longValue();
                    }

                    // The lookup result, which may be null, becomes the reply's single element.
                    Object found = callbackChannel.lookup(id);
                    result.add(0, found);
                } catch (Throwable e) {
                    result = errors.ErrorUtils.toErrorList(e);
                }

                reply.i(result);
                break;
            }
            case 7: {
                SurfaceApi api = (SurfaceApi) source;
                ArrayList result = new ArrayList();
                ArrayList args = (ArrayList) message;
                Number number = (Number) args.get(0);
                SizeMessage sizeMessage = (SizeMessage) args.get(1);

                try {
                    Long id;
                    if (number == null) {
                        id = null;
                    } else {
                        id = number.longValue();
                    }

                    // The width and height Numbers are narrowed to ints, so 1280 and 720 give a
                    // 1280x720 Size; a null width or height throws NullPointerException, reported
                    // as an error reply.
                    Size size = new Size(sizeMessage.width.intValue(), sizeMessage.height.intValue());
                    SurfaceResult surfaceResult = new SurfaceResult(size);
                    // Unboxing throws NullPointerException for a null id, so this message needs an
                    // id, unlike the branches that pass nullable Longs on.
                    long idValue = id;
                    api.surfaces.createSurface(idValue, surfaceResult);
                    result.add(0, null);
                } catch (Throwable e) {
                    result = errors.ErrorUtils.toErrorList(e);
                }

                reply.i(result);
                break;
            }
            case 8: {
                CursorController controller = (CursorController) source;
                ArrayList result = new ArrayList();
                ArrayList args = (ArrayList) message;
                Number first = (Number) args.get(0);
                Number second = (Number) args.get(1);
                Number third = (Number) args.get(2);
                Number fourth = (Number) args.get(3);

                try {
                    Long firstValue;
                    if (first == null) {
                        firstValue = null;
                    } else {
                        firstValue = first.longValue();
                    }

                    Long secondValue;
                    if (second == null) {
                        secondValue = null;
                    } else {
                        secondValue = second.longValue();
                    }

                    Long thirdValue;
                    if (third == null) {
                        thirdValue = null;
                    } else {
                        thirdValue = third.longValue();
                    }

                    Long fourthValue;
                    if (fourth == null) {
                        fourthValue = null;
                    } else {
                        fourthValue = fourth.longValue();
                    }

                    // All four values reach update as nullable Longs in the order they arrived.
                    controller.update(firstValue, secondValue, thirdValue, fourthValue);
                    result.add(0, null);
                } catch (Throwable e) {
                    result = errors.ErrorUtils.toErrorList(e);
                }

                reply.i(result);
                break;
            }
            default: {
                SurfaceCallback callback = (SurfaceCallback) source;
                ArrayList result = new ArrayList();
                ArrayList args = (ArrayList) message;
                Number first = (Number) args.get(0);
                SizeMessage sizeMessage = (SizeMessage) args.get(1);
                Number second = (Number) args.get(2);

                try {
                    Long firstValue;
                    if (first == null) {
                        firstValue = null;
                    } else {
                        firstValue = first.longValue();
                    }

                    Long secondValue;
                    if (second == null) {
                        secondValue = null;
                    } else {
                        secondValue = second.longValue();
                    }

                    // The size message is passed through as received, between the two converted
                    // values.
                    callback.configure(firstValue, sizeMessage, secondValue);
                    result.add(0, null);
                } catch (Throwable e) {
                    result = errors.ErrorUtils.toErrorList(e);
                }

                reply.i(result);
            }
        }
    }

    @Override
    public void release(Object value) {
        Object source = target;
        // Variants 2, 10 and any variant not listed flush the cleaner; 0, 4, 5, 6 and 11 only
        // dereference it, doing nothing beyond throwing NullPointerException on a null target. The
        // value argument is not read.
        switch (variant) {
            case 0:
                ((Cleaner) source).getClass();
                return;
            case 2:
                ((Cleaner) source).flush();
                return;
            case 4:
                ((Cleaner) source).getClass();
                return;
            case 5:
                ((Cleaner) source).getClass();
                return;
            case 6:
                ((Cleaner) source).getClass();
                return;
            case 10:
                ((Cleaner) source).flush();
                return;
            case 11:
                ((Cleaner) source).getClass();
                return;
            default:
                ((Cleaner) source).flush();
        }
    }

    @Override
    public Object attachCompleter(Completer completer) {
        // Each variant stores or hands off the completer and returns a label string describing the
        // pending work.
        switch (variant) {
            case 15:
                DeferredResult deferred = (DeferredResult) target;
                // Keeping the completer on the DeferredResult lets that object finish the future
                // later; the label includes its hash code to tell instances apart.
                deferred.completer = completer;
                StringBuilder description = new StringBuilder("SettableFuture hashCode: ");
                description.append(deferred.hashCode());
                return description.toString();
            case 16:
                ((SurfaceOutput) target).closeCompleter = completer;
                return "SurfaceOutputImpl close future complete";
            default:
                audio.AudioSourceHolder holder = (audio.AudioSourceHolder) target;
                // The release runs on the holder's executor and receives the completer, so the
                // future completes from that executor rather than here.
                holder.executor.execute(new runnables.ReleaseRunnable(holder, 5, completer));
                return "AudioSource-release";
        }
    }

    @Override
    public Object continueWith(tasks.Task task) {
        // The finished task is not read; the result comes from the target and is cast to Response.
        return (responses.Response) ((tasks.TaskSource) target).getResult();
    }

    @Override
    public void onComplete(tasks.Task task) {
        HashMap entries = Cache.entries;
        // On success the task result goes straight to the consumer; on failure the exception is
        // converted to an error list and sent through the consumer's reply, which every variant
        // branch below does identically.
        boolean successful = task.isSuccessful();
        Consumer consumer = (Consumer) target;
        if (successful) {
            consumer.complete(task.getResult());
        } else {
            Exception exception = task.getException();
            switch (consumer.variant) {
                case 9: {
                    ArrayList errorList = taskutils.TaskUtils.errorAsList(exception);
                    consumer.reply.i(errorList);
                    break;
                }
                case 10: {
                    ArrayList errorList = taskutils.TaskUtils.errorAsList(exception);
                    consumer.reply.i(errorList);
                    break;
                }
                case 11: {
                    ArrayList errorList = taskutils.TaskUtils.errorAsList(exception);
                    consumer.reply.i(errorList);
                    break;
                }
                case 12: {
                    ArrayList errorList = taskutils.TaskUtils.errorAsList(exception);
                    consumer.reply.i(errorList);
                    break;
                }
                case 13: {
                    ArrayList errorList = taskutils.TaskUtils.errorAsList(exception);
                    consumer.reply.i(errorList);
                    break;
                }
                default: {
                    ArrayList errorList = taskutils.TaskUtils.errorAsList(exception);
                    consumer.reply.i(errorList);
                }
            }
        }
    }

    @Override
    public tasks.TaskSource wrap(Object value) {
        Request request = (Request) value;
        // The returned task is built from the target source alone.
        return taskutils.TaskUtils.asTask((Source) target);
    }

    @Override
    public Object encode(Object value) {
        switch (variant) {
            case 17: {
                // Variant 17 casts the value to ValueResult and returns it as it is.
                ValueResult result = (ValueResult) value;
                ResultProcessor processor = (ResultProcessor) target;
                processor.getClass();
                return result;
            }
            default: {
                SessionEvent sessionEvent = (SessionEvent) value;
                SessionEventLogger logger = (SessionEventLogger) target;
                logger.getClass();
                // The default branch encodes the session event to a string with the shared
                // encoder, logs at debug level and returns that string's UTF-8 bytes.
                String event = SessionEventCodec.ENCODER.encode(sessionEvent);
                Intrinsics.checkNotNullExpressionValue(event, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
                Log.d("EventGDTLogger", "Session Event Type: SESSION_START");
                byte[] bytes = event.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                return bytes;
            }
        }
    }
}

/*
 * Checks DispatchAdapter jobs other than handle; each job is chosen by the target object and the
 * variant number passed with it. The event-store tests use a real SQLite database whose clock
 * reads the mutable now field, so assigning now moves the store's present. replying() builds a
 * consumer whose reply is encoded with the bridge codec and decoded back into replies.
 */
package plugin.bridge;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import audio.AudioSourceHolder;
import cleanup.Cleaner;
import completer.Completer;
import futures.FutureResult;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import metrics.DropReason;
import metrics.DroppedEvents;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import persistence.EventStore;
import persistence.StoreConfig;
import processing.DeferredResult;
import processing.SurfaceOutput;
import runtime.LogEvent;
import scheduling.StoreHolder;
import scheduling.UploadTask;
import sessions.SessionEvent;

/** The adapter's jobs other than handle; the event-store ones on a real SQLite database. */
@RunWith(RobolectricTestRunner.class)
public class DispatchAdapterTest {
    /**
     * The store's clock lambda reads this on every call, so a later assignment changes the time
     * the store sees.
     */
    long now = 10000;
    final EventStore store = new EventStore(RuntimeEnvironment.getApplication(), "events.db", () -> now, new StoreConfig(3000));
    final G7.CameraBridgeMessageCodec codec = new G7.CameraBridgeMessageCodec();
    final List<Object> replies = new ArrayList<>();

    /** A consumer whose reply goes through the bridge codec, as the channel sends it. */
    Consumer replying(int variant) {
        // R1_2 kind 0 takes the codec as b and the reply as c; its i encodes the value and hands
        // the bytes to the lambda, which decodes them into replies.
        return new Consumer(new ArrayList(), new com.google.android.gms.internal.measurement.R1_2(0, codec,
                (io.flutter.plugin.common.BinaryMessenger.BinaryReply) b -> replies.add(codec.decodeMessage(b))), variant);
    }

    void event(String transport, long timestamp) {
        // Each row gets a one-byte payload; the upload test also inserts one row without a
        // payload.
        store.open().execSQL("INSERT INTO events (transport_name, timestamp_ms, payload) VALUES (?, ?, ?)", new Object[]{transport, timestamp, new byte[]{1}});
    }

    long scalar(String sql) {
        // Reads the first column of the first row, so sql must return at least one row.
        Cursor c = store.open().rawQuery(sql, new String[0]);
        c.moveToFirst();
        long value = c.getLong(0);
        c.close();
        return value;
    }

    @Test
    public void oldEventsAreCountedDroppedDeletedAndReadBack() {
        event("a", 1000); event("a", 8000); event("b", 2000); event("b", 6999); event("b", 9000);
        // Variant 19 deletes old events and returns how many it deleted. The per-transport counts
        // below (one for a, two for b) fit the cutoff of 7000, which is now 10000 less 3000,
        // leaving 8000 and 9000.
        assertEquals(3, new DispatchAdapter(store, 19).call());
        assertEquals(2, scalar("SELECT COUNT(*) FROM events"));
        // Nothing old is left, so a second run deletes 0.
        assertEquals(0, new DispatchAdapter(store, 19).call());
        store.recordDropped(4, DropReason.CACHE_FULL, "b");

        // Variant 18 reads back the dropped counts per transport, with the four CACHE_FULL drops
        // recorded by hand added to b.
        DroppedEvents dropped = (DroppedEvents) new DispatchAdapter(store, 18).call();
        assertEquals("", dropped.appNamespace);
        assertEquals(2, dropped.sources.size());
        for (DroppedEvents.Source source : dropped.sources) {
            Map<DropReason, Long> expected = source.name.equals("a") ? Map.of(DropReason.MESSAGE_TOO_OLD, 1L)
                    : Map.of(DropReason.MESSAGE_TOO_OLD, 2L, DropReason.CACHE_FULL, 4L);
            assertEquals(expected, source.counts);
        }

        now = 20000;
        // Variant 20 through a StoreHolder returns null, clears the dropped counts and stamps the
        // upload time with the clock, now 20000.
        assertNull(new DispatchAdapter(new StoreHolder(store), 20).call());
        assertEquals(0, scalar("SELECT COUNT(*) FROM log_event_dropped"));
        assertEquals(20000, scalar("SELECT last_metrics_upload_ms FROM global_log_event_state"));
    }

    @Test
    public void uploadSendsInOrderAndStopsAtTheFirstFailure() {
        event("a", 3); event("b", 1); event("a", 2);
        store.open().execSQL("INSERT INTO events (transport_name, timestamp_ms) VALUES ('b', 0)");
        List<Long> sent = new ArrayList<>();
        scheduling.EventSender sender = (e, attempt, retry) -> {
            // Throws on the third event so the test can see the failure end the upload.
            if (sent.size() == 2) throw new IllegalStateException("offline");
            sent.add(e.timestampMs);
        };
        assertThrows(IllegalStateException.class, () -> new DispatchAdapter(new UploadTask(store, sender), 0).call());
        // Only 1 and 2 are sent, in ascending order; the payloadless row at 0 is not among them,
        // and the throw reaches the caller.
        assertEquals(List.of(1L, 2L), sent);
    }

    @Test
    public void releaseFlushesOnlyForItsVariants() {
        Cleaner cleaner = new Cleaner();
        int[] runs = {0};
        // Each of these variants runs and empties the single pending task, five runs in all.
        for (int v : new int[]{0, 2, 4, 10, 3}) {
            cleaner.pending.add(() -> runs[0]++);
            new DispatchAdapter(cleaner, v).release(null);
        }
        assertEquals(5, runs[0]);
        assertEquals(0, cleaner.pending.size());
        cleaner.pending.add(() -> runs[0]++);
        // Variant 5 leaves the task pending, and a null target with variant 6 throws.
        new DispatchAdapter(cleaner, 5).release(null);
        assertEquals(1, cleaner.pending.size());
        assertThrows(NullPointerException.class, () -> new DispatchAdapter(null, 6).release(null));
    }

    @Test
    public void completersAreAttached() throws Exception {
        DeferredResult deferred = new DeferredResult();
        Completer completer = new Completer(new FutureResult());
        // Variants 15 and 16 store the completer on the target and return a tag; the first tag
        // includes the target's hash code.
        assertEquals("SettableFuture hashCode: " + deferred.hashCode(), new DispatchAdapter(deferred, 15).attachCompleter(completer));
        assertSame(completer, deferred.completer);
        SurfaceOutput output = new SurfaceOutput();
        assertEquals("SurfaceOutputImpl close future complete", new DispatchAdapter(output, 16).attachCompleter(completer));
        assertSame(completer, output.closeCompleter);
        List<Runnable> queued = new ArrayList<>();
        AudioSourceHolder audio = new AudioSourceHolder(queued::add);
        // The audio release is queued on the holder's executor, so the future completes only once
        // the queued task runs.
        assertEquals("AudioSource-release", new DispatchAdapter(audio, 0).attachCompleter(completer));
        assertFalse(completer.future.isDone());
        queued.get(0).run();
        assertTrue(audio.released);
        assertTrue(completer.future.isDone());
    }

    @Test
    public void encodePassesThroughOrWritesTheSessionEvent() throws Exception {
        results.ValueResult value = new results.ValueResult(1);
        // Variant 17 returns the value unchanged; variant 0 on the session logger writes the event
        // as UTF-8 JSON bytes.
        assertSame(value, new DispatchAdapter(new results.ResultProcessor(), 17).encode(value));
        byte[] bytes = (byte[]) new DispatchAdapter(new sessions.SessionEventLogger(), 0).encode(new SessionEvent("SESSION_START", "s1", 5));
        org.json.JSONObject json = new org.json.JSONObject(new String(bytes, "UTF-8"));
        assertEquals("s1", json.getString("session_id"));
        assertEquals(5, json.getLong("event_timestamp_us"));
    }

    @Test
    public void onResultRepliesNullOrTheEncodedError() {
        // A null code replies a list holding null, and a code with a description replies an
        // ErrorDetails. A code without a description throws before any reply, so two replies
        // remain.
        new DispatchAdapter(replying(0), 0).onResult(null, null);
        new DispatchAdapter(replying(0), 0).onResult("denied", "No camera permission");
        assertThrows(IllegalStateException.class, () -> new DispatchAdapter(replying(0), 0).onResult("denied", null));
        assertEquals(2, replies.size());
        assertEquals(java.util.Collections.singletonList(null), replies.get(0));
        ErrorDetails error = (ErrorDetails) ((List) replies.get(1)).get(0);
        assertEquals("denied", error.code);
        assertEquals("No camera permission", error.description);
    }

    @Test
    public void tasksAndFuturesPassTheirValues() throws Exception {
        recording.SampleRecorder recorder = new recording.SampleRecorder();
        sampling.SampleResult sample = new sampling.SampleResult(7);
        new DispatchAdapter(recorder, 0).accept(sample);
        assertEquals(List.of(sample), recorder.samples);

        // apply returns a future whose value is the camera provider that the factory builds.
        Object provider = ((app.tasks.ExecutorFuture) new DispatchAdapter(new providers.ProviderFactory(RuntimeEnvironment.getApplication(), 1), 0).apply("system")).get();
        assertTrue(provider instanceof S.ProcessCameraProviderImpl);

        responses.Response response = new responses.Response();
        // wrap gives a task already holding the source's response, and continueWith on that task
        // returns the same response.
        tasks.TaskSource task = (tasks.TaskSource) new DispatchAdapter(new responses.Source(response), 0).wrap(new responses.Request());
        assertSame(response, task.getResult());
        assertSame(response, new DispatchAdapter(task, 0).continueWith(null));

        tasks.TaskSource done = new tasks.TaskSource();
        done.setResult("token");
        // A successful task replies a list holding its result.
        new DispatchAdapter(replying(9), 0).onComplete(done);
        assertEquals(List.of(List.of("token")), replies);
    }

    @Test
    public void failedTaskRepliesTheErrorList() {
        tasks.TaskSource task = new tasks.TaskSource();
        task.setException(new java.io.IOException("gone"));
        new DispatchAdapter(replying(12), 0).onComplete(task);
        // A failed task replies its exception's simple class name, its message and the string
        // "null".
        assertEquals(List.of(List.of("IOException", "gone", "null")), replies);
    }
}

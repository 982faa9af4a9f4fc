/*
 * Keeps pending events, per-source dropped counts and the time of the last metrics upload in a
 * version-1 SQLite database. onCreate builds the three tables and seeds the single state row with
 * the clock's time. recordDropped adds to a count, and select reads every event in timestamp
 * order, keeping those the filter accepts. Each method gets the writable database through open.
 */
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import callbacks.QueryCallback;
import filters.EventFilter;
import metrics.DropReason;
import runtime.LogEvent;

import java.util.ArrayList;

/** The SQLite store of events waiting to be sent, their dropped counts and the metrics state. */
public class EventStore extends SQLiteOpenHelper implements StoreSource, StoreContext {
    public final Clock clock;
    public final StoreConfig config;

    public EventStore(android.content.Context context, String name, Clock clock, StoreConfig config) {
        // Schema version 1, with null selecting the default cursor factory.
        super(context, name, null, 1);
        this.clock = clock;
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, payload BLOB)");
        // The composite primary key allows only one row per source and reason, which the
        // insert-or-ignore in recordDropped relies on.
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY(log_source, reason))");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
        // Seeds the single state row, so the last upload time starts at the moment the database
        // was created.
        db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[]{clock.now()});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase open() {
        return getWritableDatabase();
    }

    /** Hands the cursor to callback and closes it. */
    public static Object query(Cursor cursor, QueryCallback callback) {
        try {
            // The finally block closes the cursor even when the callback throws.
            return callback.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Adds count to the dropped count of logSource for reason. */
    public void recordDropped(long count, DropReason reason, String logSource) {
        SQLiteDatabase db = open();
        Object[] args = {logSource, reason.number};
        // Creates a zero row only if the pair is missing, so the update below always has a row to
        // add to.
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped VALUES (?, ?, 0)", args);
        // Example: calling it with count 3 and then count 2 for the same source and reason leaves
        // 5.
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?", new Object[]{count, logSource, reason.number});
    }

    /** The stored events filter takes, oldest first. */
    public Iterable<LogEvent> select(EventFilter filter) {
        ArrayList<LogEvent> events = new ArrayList<>();
        // The query has no WHERE clause, so every row is read and the filter is applied in Java;
        // ordering by timestamp_ms returns the oldest first.
        Cursor cursor = open().rawQuery("SELECT _id, transport_name, timestamp_ms, payload FROM events ORDER BY timestamp_ms", new String[0]);
        try {
            while (cursor.moveToNext()) {
                LogEvent event = new LogEvent(cursor.getLong(0), cursor.getString(1), cursor.getLong(2), cursor.getBlob(3));
                if (filter.accepts(event)) events.add(event);
            }
        } finally {
            // Closed in finally so that an exception from the filter does not leave the cursor
            // open.
            cursor.close();
        }
        return events;
    }
}

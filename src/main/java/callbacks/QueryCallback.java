/*
 * Walks the cursor's rows as source, reason number and count, and groups the counts per source in
 * the shared sourceMap. It then appends one DroppedEvents.Source per map entry to the builder's
 * list and wraps that list with builder.e. Sources come out in HashMap order, which is
 * unspecified.
 */
package callbacks;

import android.database.Cursor;

import com.google.android.gms.internal.ads.Kc;

import metrics.DropReason;
import metrics.DroppedEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Kind 6: reads log_event_dropped rows into the builder, one entry per log source, and builds the DroppedEvents. */
public final class QueryCallback {
    public final Object store;
    public final HashMap sourceMap;
    public final Kc builder;
    public final int kind;

    public QueryCallback(Object store, HashMap sourceMap, Kc builder, int kind) {
        this.store = store;
        this.sourceMap = sourceMap;
        this.builder = builder;
        this.kind = kind;
    }

    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            String source = cursor.getString(0);
            Map<DropReason, Long> counts = (Map<DropReason, Long>) sourceMap.get(source);
            // The first row for a source creates its reason map, and the LinkedHashMap keeps
            // reasons in first-seen order.
            if (counts == null) {
                counts = new LinkedHashMap<>();
                sourceMap.put(source, counts);
            }
            // If a reason repeats for the same source, its later count replaces the earlier one.
            counts.put(DropReason.forNumber(cursor.getInt(1)), cursor.getLong(2));
        }
        for (Object entry : sourceMap.entrySet()) {
            Map.Entry source = (Map.Entry) entry;
            ((ArrayList) builder.c).add(new DroppedEvents.Source((String) source.getKey(), (Map<DropReason, Long>) source.getValue()));
        }
        return new DroppedEvents((ArrayList) builder.c, (String) builder.e);
    }
}

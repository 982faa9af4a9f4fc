/*
 * complete inserts the value at the front of list and passes the list to reply's i, while fail
 * passes the error list built from the throwable. accept and the c and b overrides route to these
 * two methods.
 */
package plugin.bridge;

import com.google.android.gms.internal.measurement.R1_2;

import java.util.ArrayList;

/** Replies later to one channel message: [value] on success, the error list on failure. */
public class Consumer implements K7.ReplyCompleter {
    public final ArrayList list;
    public final R1_2 reply;
    public final int variant;

    public Consumer(ArrayList list, R1_2 reply, int variant) {
        this.list = list;
        this.reply = reply;
        this.variant = variant;
    }

    public void complete(Object value) {
        // Inserting at index 0 puts the value first, so an empty list replies as [value].
        list.add(0, value);
        reply.i(list);
    }

    public void accept(Object value) {
        complete(value);
    }

    public void fail(Throwable error) {
        reply.i(errors.ErrorUtils.toErrorList(error));
    }

    @Override
    public void c(Object value) {
        complete(value);
    }

    @Override
    public void b(Throwable failure) {
        fail(failure);
    }
}

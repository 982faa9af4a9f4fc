package datastore;

import coroutines.CoroutineState;
import java.util.List;

/** A flow of stored values, emitted in order. */
public final class DataFlow {
    private final List values;

    public DataFlow(List values) {
        this.values = values;
    }

    /** Stops and passes the marker back when a collector suspends. */
    public Object collect(flow.FlowCollector collector, continuations.Continuation continuation) {
        // Values go out strictly in list order; after a suspension the remaining values are not
        // emitted by this call.
        for (Object value : values) {
            Object result = collector.emit(value, continuation);
            if (result == CoroutineState.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        // An empty list returns the unit value at once.
        return units.UnitValue.INSTANCE;
    }
}

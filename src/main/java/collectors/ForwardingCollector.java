/*
 * Passes every emitted value and its continuation straight to the downstream collector and returns
 * whatever downstream returns, so suspension passes through unchanged.
 */
package collectors;

import flow.FlowCollector;
import kotlin.coroutines.Continuation;

/** Hands each value on to the downstream collector. */
public final class ForwardingCollector implements FlowCollector {
    public final FlowCollector downstream;
    public final int kind;

    public ForwardingCollector(FlowCollector downstream, int kind) {
        this.downstream = downstream;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return downstream.emit(value, continuation);
    }
}

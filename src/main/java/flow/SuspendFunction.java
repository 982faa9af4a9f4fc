/*
 * Declares one call that takes a flow collector and a continuation and returns Object.
 */
package flow;

public interface SuspendFunction {
    Object runSuspend(FlowCollector flowCollector, continuations.Continuation continuation);
}

/*
 * A local alias of the kotlinx coroutines FlowCollector interface that adds no members.
 */
package flow;

public interface FlowCollector extends kotlinx.coroutines.flow.FlowCollector {
}

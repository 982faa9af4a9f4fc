/*
 * Told when a state is reset, with the change passed in.
 */
package tasks;

public interface StateListener {
    void onStateReset(StateChange stateChange);
}

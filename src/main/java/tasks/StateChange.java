/*
 * Describes one state change; this type declares no fields at all.
 */
package tasks;

public final class StateChange {
}

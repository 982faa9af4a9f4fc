/*
 * Sends one stored event, given the attempt number and retry flag.
 */
package scheduling;

import runtime.LogEvent;

public interface EventSender {
    void send(LogEvent event, int attempt, boolean retry);
}

/*
 * Looks up subtitle event indexes, event times and the cues at a time.
 */
package subtitles;

import java.util.List;

public interface Marker {
    int getNextEventIndex(long timeUs);

    long getEventTime(int index);

    List getListOrEmpty(long timeUs);
}

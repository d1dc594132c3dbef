// Stand-in for ExoPlayer's Subtitle, p6.i_2 (obfuscated, not served here): cues at event times in
// microseconds.
package p6;

import java.util.List;

public interface i_2 {

    /** The number of event times. */
    int getEventTimeCount();

    /** The event time at the index. */
    long getEventTime(int index);

    /** The index of the first event time after timeUs, or -1 when there is none. */
    int getNextEventTimeIndex(long timeUs);

    /** The cues shown at timeUs. */
    List<b_2> getCues(long timeUs);
}

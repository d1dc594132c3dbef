// Stand-in for ExoPlayer's Subtitle (not served here): cues at event times in microseconds.
package com.google.android.exoplayer2.text;

import java.util.List;

public interface Subtitle {

    /** The number of event times. */
    int getEventTimeCount();

    /** The event time at the index. */
    long getEventTime(int index);

    /** The index of the first event time after timeUs, or -1 when there is none. */
    int getNextEventTimeIndex(long timeUs);

    /** The cues shown at timeUs. */
    List<Cue> getCues(long timeUs);
}

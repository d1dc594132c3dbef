/*
 * A Subtitle with one event at time zero. getCues returns the held cue list for any time from zero
 * on and an empty list before that. EMPTY holds no cue.
 */
package media.cue;

import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;

/** A subtitle holding at most one cue, shown from time zero onwards. */
final class EmptyCueGroup implements Subtitle {

  public static final EmptyCueGroup EMPTY = new EmptyCueGroup();

  private final List<Cue> cues;

  public EmptyCueGroup(Cue cue) {
    this.cues = Collections.singletonList(cue);
  }

  private EmptyCueGroup() {
    cues = Collections.emptyList();
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }

  @Override
  public long getEventTime(int index) {
    Assertions.checkArgument(index == 0);
    return 0;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    // Only times before zero have a following event, at index 0.
    return timeUs < 0 ? 0 : -1;
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    return timeUs >= 0 ? cues : Collections.emptyList();
  }
}

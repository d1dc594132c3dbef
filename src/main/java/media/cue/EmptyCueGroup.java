package media.cue;

import java.util.Collections;
import java.util.List;

import d7.a_2;
import p6.b_2;
import p6.i_2;

/** A subtitle holding at most one cue, shown from time zero onwards. */
final class EmptyCueGroup implements i_2 {

  /**
   * Shared instance that holds no cue, so getCues returns an empty list at every time.
   */
  public static final EmptyCueGroup EMPTY = new EmptyCueGroup();

  private final List<b_2> cues;

  public EmptyCueGroup(b_2 cue) {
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
    a_2.a(index == 0);
    return 0;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    // The only event is at time 0, so it is next for any negative time; from 0 on, -1 means none
    // is left.
    return timeUs < 0 ? 0 : -1;
  }

  @Override
  public List<b_2> getCues(long timeUs) {
    // The same cue list is returned for every time from 0 onwards.
    return timeUs >= 0 ? cues : Collections.emptyList();
  }
}

/*
 * Checks that an EmptyCueGroup holding one cue reports one event at time 0, with no cues before it
 * and that cue at 0 and any later time, and that the shared EMPTY group has no cues.
 */
package media.cue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

import com.google.android.exoplayer2.text.Cue;

public class EmptyCueGroupTest {

    @Test
    public void answersByTime() {
        Cue cue = new Cue("Level complete");
        EmptyCueGroup group = new EmptyCueGroup(cue);

        assertTrue(group.getCues(-1).isEmpty());
        assertEquals(Collections.singletonList(cue), group.getCues(0));
        assertEquals(Collections.singletonList(cue), group.getCues(5_000_000));
        // Times before 0 point at event 0, and from 0 on no event follows, so -1.
        assertEquals(0, group.getNextEventTimeIndex(-1));
        assertEquals(-1, group.getNextEventTimeIndex(0));
        assertEquals(0, group.getEventTime(0));
        assertThrows(IllegalArgumentException.class, () -> group.getEventTime(1));
        assertTrue(EmptyCueGroup.EMPTY.getCues(0).isEmpty());
    }
}

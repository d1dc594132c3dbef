package app.puzzle;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import a2.m_2;
import app.puzzle.picture.FrameAnimator;
import com.welmetia.blockpuzzlegame.GameStart;
import com.welmetia.blockpuzzlegame.MainScreen;

@RunWith(RobolectricTestRunner.class)
public class FrameAnimatorTest {

    @Test
    public void reversedAnimationStepsBackFromTheLastFrame() {
        MainScreen game = GameStart.loaded();
        m_2 sheet = game.getTexture("sparkle");
        m_2[] frames = {new m_2(sheet, 0, 0, 128, 128), new m_2(sheet, 128, 0, 128, 128), new m_2(sheet, 256, 0, 128, 128)};
        FrameAnimator animator = new FrameAnimator();
        animator.start(frames, 0.1f, true);

        animator.update(0.1f);

        assertSame(frames[1], animator.getFrame());
    }
}

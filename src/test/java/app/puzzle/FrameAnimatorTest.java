/*
 * Cuts three 128-pixel frames from a loaded game's sparkle texture and checks the frame order of a
 * FrameAnimator played in reverse.
 */
package app.puzzle;

import static org.junit.Assert.assertSame;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.puzzle.picture.FrameAnimator;
import com.welmetia.blockpuzzlegame.GameStart;
import com.welmetia.blockpuzzlegame.MainScreen;

@RunWith(RobolectricTestRunner.class)
public class FrameAnimatorTest {

    @Test
    public void reversedAnimationStepsBackFromTheLastFrame() {
        MainScreen game = GameStart.loaded();
        TextureRegion sheet = game.getTexture("sparkle");
        TextureRegion[] frames = {new TextureRegion(sheet, 0, 0, 128, 128), new TextureRegion(sheet, 128, 0, 128, 128), new TextureRegion(sheet, 256, 0, 128, 128)};
        FrameAnimator animator = new FrameAnimator();
        // Played in reverse at 0.1 s per frame, the animation is expected to start on frames[2],
        // so one update of 0.1 s lands on frames[1].
        animator.start(frames, 0.1f, true);

        animator.update(0.1f);

        assertSame(frames[1], animator.getFrame());
    }
}

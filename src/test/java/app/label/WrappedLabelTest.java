/*
 * Checks WrappedLabel's wrapping with the atlas font of a loaded game, comparing label heights
 * rather than drawn pixels.
 */
package app.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Align;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.screens.MainMenuScreen2;
import com.welmetia.blockpuzzlegame.GameStart;
import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * Wrapped text on a label, in the font of the game the launcher starts.
 */
@RunWith(RobolectricTestRunner.class)
public class WrappedLabelTest {

    private MainScreen game;

    @Before
    public void startGame() {
        game = GameStart.loaded();
    }

    @Test
    public void emptyWrappedTextBecomesOneSpace() {
        // Empty text must measure like a label holding a single space, not zero. 300 is the wrap
        // width.
        WrappedLabel label = new WrappedLabel(game.atlas, "OK");
        label.setWrappedText("", 300, Align.left, true);
        assertEquals(new WrappedLabel(game.atlas, " ").computeHeight(), label.computeHeight(), 0);
    }

    @Test
    public void theShadowWrapsLikeItsLabel() {
        WrappedLabel label = new WrappedLabel(game.atlas, "OK");
        label.applyColor(MainMenuScreen2.shadowColor);
        // At a width of 100 the six words wrap onto more than one line, so the label ends up
        // taller than a single word's label. The shadow, set up here through applyColor, must
        // reach the same height.
        label.setWrappedText("one two three four five six", 100, Align.left, true);
        assertTrue(label.computeHeight() > new WrappedLabel(game.atlas, "one").computeHeight());
        assertEquals(label.computeHeight(), label.shadow.computeHeight(), 0);
    }
}

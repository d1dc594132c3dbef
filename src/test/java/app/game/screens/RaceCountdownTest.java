/*
 * Builds a race round directly from a SceneManager on a loaded game, with no menus. It then calls
 * update by hand to check that the countdown score ends the race at zero and that exactly one
 * game-over popup is shown.
 */
package app.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.popup.GameOverScreen;
import app.puzzle.picture.GameSettings;
import app.puzzle.picture.SceneManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.welmetia.blockpuzzlegame.GameStart;
import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * A race is lost when its countdown score runs down to zero.
 */
@RunWith(RobolectricTestRunner.class)
public class RaceCountdownTest {

    @Test
    public void countdownReachingZeroEndsTheRace() {
        MainScreen game = GameStart.loaded();
        game.gameStateHolder.mode = GameSettings.GameMode.RACE;
        SceneManager scenes = new SceneManager(game);
        scenes.pushScene(SceneManager.SceneType.PLAY);
        RaceScreen race = (RaceScreen) scenes.getCurrentScene();
        // A fresh race starts its countdown score at 500000.
        assertEquals(500000, race.scoreBoard.getScore());

        race.scoreBoard.setScore(1500);
        // Each 1-second update takes 1000 off. 1500 falls to 500, then to 0 rather than below
        // zero, and only at 0 is the round finished.
        race.update(1f);
        assertEquals(500, race.scoreBoard.getScore());
        assertFalse(race.finished);

        race.update(1f);
        assertEquals(0, race.scoreBoard.getScore());
        assertTrue(race.finished);
        // One more update after the end must not add a second GameOverScreen to the stage.
        race.update(1f);
        int shown = 0;
        for (Actor actor : race.stage.getActors()) {
            if (actor instanceof GameOverScreen) shown++;
        }
        assertEquals(1, shown);
    }
}

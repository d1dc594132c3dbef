package app.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.popup.GameOverScreen;
import app.puzzle.picture.GameSettings;
import app.puzzle.picture.SceneManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.welmetia.blockpuzzlegame.AndroidLauncher;
import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * A race is lost when its countdown score runs down to zero.
 */
@RunWith(RobolectricTestRunner.class)
public class RaceCountdownTest {

    @Test
    public void countdownReachingZeroEndsTheRace() {
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        MainScreen game = (MainScreen) Gdx.app.getApplicationListener();
        for (int i = 0; i < 500 && (game.getStage() == null || !game.isAssetsLoaded()); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        game.gameStateHolder.mode = GameSettings.GameMode.RACE;
        SceneManager scenes = new SceneManager(game);
        scenes.pushScene(SceneManager.SceneType.PLAY);
        RaceScreen race = (RaceScreen) scenes.getCurrentScene();
        assertEquals(500000, race.scoreBoard.getScore());

        race.scoreBoard.setScore(1500);
        race.update(1f);
        assertEquals(500, race.scoreBoard.getScore());
        assertFalse(race.finished);

        race.update(1f);
        assertEquals(0, race.scoreBoard.getScore());
        assertTrue(race.finished);
        race.update(1f);
        int shown = 0;
        for (Actor actor : race.stage.getActors()) {
            if (actor instanceof GameOverScreen) shown++;
        }
        assertEquals(1, shown);
    }
}

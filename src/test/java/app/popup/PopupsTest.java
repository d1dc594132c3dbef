/*
 * Puts a survival (TIMER) round on a SceneManager of a loaded game and works its buttons and
 * dialogs through the round's stage. tap turns an actor's centre into screen coordinates and sends
 * a touch down and up with no frames in between, so each check reads state right after the touch.
 * field looks a name up only on the class it is given, so each call passes the class that declares
 * the field.
 */
package app.popup;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.screens.MainMenuScreen2;
import app.game.screens.RaceScreen;
import app.game.screens.ScreenBase;
import app.puzzle.picture.GameSettings;
import app.puzzle.picture.SceneManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.welmetia.blockpuzzlegame.GameStart;
import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * Buttons and dialogs over a survival round of the game the launcher starts.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupsTest {

    private MainScreen game;
    private ScreenBase survival;
    private Stage stage;

    @Before
    public void startSurvival() throws Exception {
        game = GameStart.loaded();
        game.gameStateHolder.mode = GameSettings.GameMode.TIMER;
        SceneManager scenes = new SceneManager(game);
        scenes.pushScene(SceneManager.SceneType.PLAY);
        survival = scenes.getCurrentScene();
        // stage is declared on ScreenBase, so that class is the one named for the lookup.
        stage = (Stage) field(survival, ScreenBase.class, "stage");
    }

    @Test
    public void aBoosterCountKeepsItsColourAfterATap() throws Exception {
        // rotateButton is declared on RaceScreen. After a tap its label must keep the highlight
        // colour; colours are compared through toString.
        Button rotate = (Button) field(survival, RaceScreen.class, "rotateButton");
        tap(rotate);
        assertEquals(MainMenuScreen2.highlightColor.toString(), rotate.label.getColor().toString());
    }

    @Test
    public void aButtonMadeFromARegionTakesATap() {
        // A Button built from one texture region and placed at the screen centre must take a tap
        // and leave its background white.
        Button arrow = new Button(game, new TextureRegion(game.getTexture("arrow")));
        arrow.setSize(100, 100);
        arrow.setPosition(game.getCenterX(), game.getScaledCenterY(), Align.center);
        stage.addActor(arrow);
        tap(arrow);
        assertEquals(Color.WHITE.toString(), arrow.background.getColor().toString());
    }

    @Test
    public void gameOverWithoutContinueOffersHome() {
        final List<String> chosen = new ArrayList<>();
        // Each callback records its name, so the final list shows which of the four ran and how
        // many times.
        GameOverScreen over = new GameOverScreen(game, GameOverScreen.FailReason.NO_PLACE, new GameOverScreen.GameOverListener() {
            public void onContinue() { chosen.add("continue"); }
            public void onFailed() { chosen.add("failed"); }
            public void onReplay() { chosen.add("replay"); }
            public void onHome() { chosen.add("home"); }
        });
        stage.addActor(over);
        // Given false, the dialog is expected to offer no continue option.
        over.showFailDialog(false);
        // Four 1-second acts run the dialog's showing actions before anything is tapped.
        for (int i = 0; i < 4; i++) stage.act(1f);
        Actor home = null;
        // The last Button child is taken as home, and the tap must trigger only onHome.
        for (Actor actor : over.getChildren()) {
            if (actor instanceof Button) home = actor;
        }
        tap(home);
        assertEquals("[home]", chosen.toString());
    }

    @Test
    public void moreRescuesSavedThanPicturesShowEachPictureOnce() {
        // One more rescue than lives is saved, yet the collection must show only lives thumbnails,
        // counted as Images that have a listener.
        game.progress.rescuedAnimal = game.progress.lives + 1;
        int thumbnails = 0;
        for (Actor actor : new CollectionDialog(game).getChildren()) {
            if (actor instanceof Image && actor.getListeners().size > 0) thumbnails++;
        }
        assertEquals(game.progress.lives, thumbnails);
    }

    /** A touch down and up on the actor's centre, through its stage. */
    private static void tap(Actor actor) {
        // Touch down and touch up land on the same screen point, so a click listener registers a
        // tap.
        Vector2 point = actor.getStage().stageToScreenCoordinates(actor.getParent().localToStageCoordinates(new Vector2(actor.getX(Align.center), actor.getY(Align.center))));
        actor.getStage().touchDown((int) point.x, (int) point.y, 0, 0);
        actor.getStage().touchUp((int) point.x, (int) point.y, 0, 0);
    }

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}

/*
 * Follows one launch from start to a tap. The test seeds the run counter, sets up AndroidLauncher
 * and idles the looper until MainMenuScreen2 is current. It then works out the screen position of
 * one menu button and sends a down and up MotionEvent pair to the launcher's content view. The
 * menu's private button list and stage are read by reflection through field(), and the test passes
 * when ClassicModeScreen becomes current.
 */
package com.welmetia.blockpuzzlegame;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import com.badlogic.gdx.utils.Align;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.game.screens.ClassicModeScreen;
import app.game.screens.MainMenuScreen2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/** The app's start: the launcher creates the game, renders frames and answers a tap on its view. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherRunsTheGameAndATapOnItsViewOpensAMenu() throws Exception {
        // a returning player: the first run opens the tutorial instead of the menu
        RuntimeEnvironment.getApplication().getSharedPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs", 0)
                .edit().putInt("numGameRuns", 1).commit();
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // Gdx.app is static, so this confirms that libGDX is rendering this launcher's game and
        // not one left over from another activity.
        assertSame(launcher.gameState, Gdx.app.getApplicationListener());
        // The frame id taken just after setup is compared at the end to show that more than ten
        // frames were rendered while waiting.
        long firstFrame = Gdx.graphics.getFrameId();
        // At most 200 idles of 320 ms each, so up to 64 seconds of looper time.
        for (int i = 0; i < 200 && !(launcher.gameState.screenManager.getCurrentScene() instanceof MainMenuScreen2); i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(320));
        Object menu = launcher.gameState.screenManager.getCurrentScene();
        assertTrue(menu instanceof MainMenuScreen2);
        assertTrue(Gdx.graphics.getFrameId() > firstFrame + 10);

        // Index 3 of the menu's private buttons list is the button the test taps; the last
        // assertion expects it to open ClassicModeScreen.
        Actor classic = (Actor) ((List<?>) field(menu, MainMenuScreen2.class, "buttons")).get(3);
        // stage is declared on ScreenBase, not on the menu class, and getDeclaredField does not
        // search superclasses, so ScreenBase is the class passed in.
        Stage stage = (Stage) field(menu, app.game.screens.ScreenBase.class, "stage");
        // The button's centre goes from its parent's local coordinates to stage coordinates, then
        // to screen coordinates, which are what a MotionEvent carries.
        Vector2 point = stage.stageToScreenCoordinates(classic.getParent().localToStageCoordinates(
                new Vector2(classic.getX(Align.center), classic.getY(Align.center))));
        // The game's view is taken as the first child of the activity's content frame.
        View view = ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // Down and up share the same point and downTime; the up event is stamped 50 ms later, so
        // the pair reads as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(launcher.gameState.screenManager.getCurrentScene() instanceof ClassicModeScreen);
    }

    /**
     * Reads the field declared on type from owner, which can be an instance of a subclass;
     * setAccessible allows private fields to be read.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}

/*
 * A menu of four hexa game buttons, each of which starts the play scene in its own mode. Each play
 * method writes the mode and block kind into the shared game state holder before it pushes the
 * scene, then tracks an event. addMenuButtons lays the buttons out in two rows and two columns and
 * wires each one to its play method.
 */
package app.game.screens;

import app.popup.Button;
import app.puzzle.picture.GameSettings;
import app.puzzle.picture.SceneManager;
import com.badlogic.gdx.utils.Align;

public class HexaMenuScreen extends MenuScreenBase {

    /**
     * The mode and block kind are written before pushScene, so the state is in place by the time
     * the play scene is pushed. The event is tracked after the push.
     */
    private void playBombHexa() {
        data.gameStateHolder.mode = GameSettings.GameMode.HEXA_BOMB;
        data.gameStateHolder.blockKind = SceneManager.SceneType.PLAY;
        game.pushScene(SceneManager.SceneType.PLAY);
        data.trackEvent("PlayBombHexa");
    }

    private void playRaceHexa() {
        data.gameStateHolder.mode = GameSettings.GameMode.HEXA_RACE;
        data.gameStateHolder.blockKind = SceneManager.SceneType.PLAY;
        game.pushScene(SceneManager.SceneType.PLAY);
        data.trackEvent("PlayRaceHexa");
        // Only the race entry calls clearNewRaceHexaFlag, and it does so after the scene push and
        // the event.
        data.clearNewRaceHexaFlag();
    }

    private void playHexa() {
        data.gameStateHolder.mode = GameSettings.GameMode.HEXA;
        data.gameStateHolder.blockKind = SceneManager.SceneType.PLAY;
        game.pushScene(SceneManager.SceneType.PLAY);
        data.trackEvent("PlayHexa");
    }

    private void playTimerHexa() {
        data.gameStateHolder.mode = GameSettings.GameMode.HEXA_TIMER;
        data.gameStateHolder.blockKind = SceneManager.SceneType.PLAY;
        game.pushScene(SceneManager.SceneType.PLAY);
        data.trackEvent("PlayTimerHexa");
    }

    @Override
    protected void addMenuButtons() {
        // The top row sits buttonY above center and the bottom row sits 1.5 × buttonY below it.
        // For a base width of 800 that is 160 above and 240 below.
        float buttonY = data.getBaseWidth() * 0.2f;

        Button stdButton = addMenuButton("standardHexaButton", "STANDARD", data.getCenterX() * 0.6f, data.getScaledCenterY() + buttonY, Align.center, this::playHexa);
        // The columns at 0.6 and 1.4 of the centre x are symmetric about the centre x.
        Button bombButton = addMenuButton("bombButton", "BOMB", data.getCenterX() * 1.4f, data.getScaledCenterY() + buttonY, Align.center, this::playBombHexa);
        Button timerButton = addMenuButton("survivalButton", "SURVIVAL", data.getCenterX() * 0.6f, data.getScaledCenterY() - buttonY * 1.5f, Align.center, this::playTimerHexa);
        Button raceButton = addMenuButton("raceButton", "RACE", data.getCenterX() * 1.4f, data.getScaledCenterY() - buttonY * 1.5f, Align.center, this::playRaceHexa);

        // When showLocks is false, this method passes none of the four buttons to lockButton. Each
        // button gets its own number argument, passed as it stands.
        if (data.showLocks) {
            lockButton(stdButton, 4);
            lockButton(bombButton, 8);
            lockButton(timerButton, 9);
            lockButton(raceButton, 11);
        }
    }

    /**
     * The title is the first translation of the HEXA key, looked up through the game before the
     * base constructor runs.
     */
    public HexaMenuScreen(SceneManager game) {
        super(game, game.getGame().getFirstTranslation("HEXA"));
    }

}

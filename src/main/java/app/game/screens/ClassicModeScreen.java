/*
 * Holds the submenu where the player picks one of five game modes. Each mode button calls a
 * private starter that writes the chosen mode into the shared gameStateHolder, pushes the PLAY
 * scene and logs an analytics event. addMenuButtons lays the buttons out in two rows around the
 * screen centre. When the player is logged in, it also attaches a rating button to each of them.
 * The screen title comes from the "CLASSIC" translation. The home button, logo and grass come from
 * MenuScreenBase.
 */
package app.game.screens;

import app.popup.Button;
import app.puzzle.picture.GameSettings;
import app.puzzle.picture.SceneManager;
import com.badlogic.gdx.utils.Align;

public class ClassicModeScreen extends MenuScreenBase {
    private void playBomb() {
        // Every starter writes mode and blockKind before pushScene, so gameStateHolder already
        // holds the new mode when the PLAY scene is pushed.
        data.gameStateHolder.mode = GameSettings.GameMode.BOMB;
        data.gameStateHolder.blockKind = SceneManager.SceneType.PLAY;
        game.pushScene(SceneManager.SceneType.PLAY);
        data.trackEvent("PlayBomb");
    }

    private void playPlus() {
        data.gameStateHolder.mode = GameSettings.GameMode.PLUS;
        data.gameStateHolder.blockKind = SceneManager.SceneType.PLAY;
        game.pushScene(SceneManager.SceneType.PLAY);
        data.trackEvent("PlayPlus");
    }

    private void playRace() {
        data.gameStateHolder.mode = GameSettings.GameMode.RACE;
        data.gameStateHolder.blockKind = SceneManager.SceneType.PLAY;
        game.pushScene(SceneManager.SceneType.PLAY);
        data.trackEvent("PlayRace");
        // Only the RACE starter clears this flag. Entering race mode is what clears it.
        data.clearNewRaceClassicFlag();
    }

    /**
     * The STANDARD button calls this starter, so the label STANDARD maps to GameMode.CLASSIC.
     */
    private void playClassic() {
        data.gameStateHolder.mode = GameSettings.GameMode.CLASSIC;
        data.gameStateHolder.blockKind = SceneManager.SceneType.PLAY;
        game.pushScene(SceneManager.SceneType.PLAY);
        data.trackEvent("PlayClassic");
    }

    private void playTimer() {
        // The SURVIVAL button calls this starter, so the label SURVIVAL maps to GameMode.TIMER.
        data.gameStateHolder.mode = GameSettings.GameMode.TIMER;
        data.gameStateHolder.blockKind = SceneManager.SceneType.PLAY;
        game.pushScene(SceneManager.SceneType.PLAY);
        data.trackEvent("PlayTimer");
    }

    @Override
    protected void addMenuButtons() {
        // The STANDARD and PLUS buttons sit on the upper row, half a button height above center,
        // at 0.97 and 1.03 of the centre x. BOMB, SURVIVAL and RACE sit one button height below
        // center. Example: a centre x of 1000 gives x 970 and 1030, then 350, 1000 and 1650.
        float buttonHeight = data.getBaseWidth() * 0.33F;
        // The upper row is right-aligned at 0.97 and left-aligned at 1.03 of centre x, so the two
        // buttons meet with a gap around the middle.
        float posX = data.getCenterX() * 0.97F;
        // Example: a base width of 1000 gives a buttonHeight of 330. The upper row then sits at
        // centre y plus 165 and the lower row at centre y minus 330.
        float posY = data.getScaledCenterY() + buttonHeight * 0.5F;
        Button classicButton = this.addMenuButton("standardClassicButton", "STANDARD", posX, posY, Align.right, () -> this.playClassic());
        Button additionButton = this.addMenuButton("additionClassicButton", "PLUS", data.getCenterX() * 1.03F, data.getScaledCenterY() + buttonHeight * 0.5F, Align.left, () -> this.playPlus());

        Button bombButton = this.addMenuButton("bombButton", "BOMB", data.getCenterX() * 0.35F, data.getScaledCenterY() - buttonHeight, Align.center, () -> this.playBomb());

        Button survivalButton = this.addMenuButton("survivalButton", "SURVIVAL", data.getCenterX(), data.getScaledCenterY() - buttonHeight, Align.center, () -> this.playTimer());
        Button raceButton = this.addMenuButton("raceButton", "RACE", data.getCenterX() * 1.65F, data.getScaledCenterY() - buttonHeight, Align.center, () -> this.playRace());

        // Rating buttons appear only when logged in, each opening the leaderboard of its mode.
        if (data.loggedIn) {
            // The leaderboard index is the enum ordinal, so reordering GameMode changes which
            // board each button opens.
            this.addRatingButton(classicButton, GameSettings.GameMode.CLASSIC.ordinal());
            this.addRatingButton(additionButton, GameSettings.GameMode.PLUS.ordinal());
            this.addRatingButton(bombButton, GameSettings.GameMode.BOMB.ordinal());
            this.addRatingButton(survivalButton, GameSettings.GameMode.TIMER.ordinal());
            this.addRatingButton(raceButton, GameSettings.GameMode.RACE.ordinal());
        }

    }

    public ClassicModeScreen(SceneManager game) {
        // MenuScreenBase also sets menuEnabled to false, so this screen never adds the login or
        // shop buttons.
        super(game, game.getGame().getFirstTranslation("CLASSIC"));
    }


}

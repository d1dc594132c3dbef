package game.tray;

import app.puzzle.picture.LevelLoader;
import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * The tutorial's tray: like an adventure level's, it deals the step's figures first.
 */
public class TutorialFigureTray extends AdventureLevel {

    public TutorialFigureTray(MainScreen game, float baseHeight, LevelLoader.LevelData data, FigureTrayListener listener) {
        super(game, baseHeight, data, listener);
    }
}

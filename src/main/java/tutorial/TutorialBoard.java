package tutorial;

import adventure.AdventureBoard;
import app.puzzle.picture.LevelLoader;
import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * The tutorial step's board: a square board that starts with the blocks of the step's map.
 */
public class TutorialBoard extends AdventureBoard {

    public TutorialBoard(MainScreen game, LevelLoader.LevelData levelData) {
        super(game, levelData);
    }
}

package adventure;

import app.puzzle.picture.LevelLoader;
import app.raltelio.board.BlockCell;
import app.raltelio.board.ClassicBoard;
import app.raltelio.board.QuadFillCell;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * A square board that starts with the level map's blocks: in LevelData.lines 0 is an empty cell,
 * 1 a plain block and a higher code a block carrying a gem, numbered as LevelLoader reads the
 * conditions' gem_N (N above 2 is gem N-2, so code 3 holds gem 1). Clearing a gem block, by a line
 * or a bomb, reports it through onGemCleared.
 */
public class AdventureBoard extends ClassicBoard {

    protected final LevelLoader.LevelData levelData;

    public AdventureBoard(MainScreen game, LevelLoader.LevelData levelData) {
        super(game);
        this.levelData = levelData;
    }

    @Override
    protected void buildCells() {
        super.buildCells();
        for (int row = 0; row < getGridSize(); row++) {
            for (int col = 0; col < getGridSize(); col++) {
                int code = levelData.lines[row][col];
                if (code > 0) {
                    // The same steps as a drop: the preview carries the color and code, placeFigure
                    // applies them.
                    cells[row][col].highlightPreview(game.activeSkin.getColor(), gemOf(code));
                    cells[row][col].placeFigure(this);
                    cells[row][col].reset();
                    filledCount++;
                }
            }
        }
    }

    private static int gemOf(int code) {
        if (code == 1) {
            return 0;
        }
        return code > 2 ? code - 2 : code;
    }

    @Override
    protected BlockCell createCell(int layoutValue, int index) {
        return new QuadFillCell(game, layoutValue, index) {
            @Override
            protected void onFigureRemoved(float delay) {
                if (getFigureCode() > 0) {
                    onGemCleared(getFigureCode(), getX(Align.center), getY(Align.center), getWidth(), delay);
                }
            }
        };
    }

    /**
     * A block with gem gemId was cleared at (x, y); delay is when its clear animation starts.
     */
    protected void onGemCleared(int gemId, float x, float y, float blockSize, float delay) {
    }
}

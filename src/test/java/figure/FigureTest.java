/*
 * Loads figure lists for each GameMode through FigureSource, picking the loader with
 * GameSettings.isHexa(). The tests check the count for every mode, the display geometry of the
 * hexa shapes, and how Figure actors measure themselves and land on a ClassicBoard. Figure is
 * built from the MainScreen, so the tests that create figures first start a loaded game with
 * GameStart.
 */
package figure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.puzzle.picture.GameSettings;
import app.puzzle.picture.GameSettings.GameMode;
import app.raltelio.board.BlockBoard;
import app.raltelio.board.BlockCell;
import app.raltelio.board.ClassicBoard;
import com.welmetia.blockpuzzlegame.GameStart;
import com.welmetia.blockpuzzlegame.MainScreen;
import piece.Piece;

@RunWith(RobolectricTestRunner.class)
public class FigureTest {

    @Test
    public void eachModeGetsItsFigureList() {
        // Expected counts are indexed by GameMode ordinal, so this array must follow the enum's
        // declaration order and length.
        int[] expected = {36, 51, 36, 36, 29, 29, 40, 77, 29, 29, 36, 29};
        GameSettings settings = new GameSettings();
        for (GameMode mode : GameMode.values()) {
            settings.mode = mode;
            // A fresh FigureSource for each mode keeps every count to that mode's load alone.
            FigureSource source = new FigureSource();
            if (settings.isHexa()) source.loadHexa(settings);
            else source.loadSquare(settings);
            assertEquals(mode.name(), expected[mode.ordinal()], source.getTypeCount());
        }
    }

    /**
     * Uses the same loader choice as the loop above, for tests that need a single mode.
     */
    private static FigureSource source(GameMode mode) {
        GameSettings settings = new GameSettings();
        settings.mode = mode;
        FigureSource source = new FigureSource();
        if (settings.isHexa()) source.loadHexa(settings);
        else source.loadSquare(settings);
        return source;
    }

    @Test
    public void hexaShapesSitOnWholeCellsUnderTheirShiftedRows() {
        FigureSource source = source(GameMode.HEXA);
        // For each cell, display x minus half the display y must equal the grid x exactly, with a
        // delta of 0; a display cell at (2.5, 1), for example, must be grid x 2.
        for (int type = 0; type < source.getTypeCount(); type++) {
            Piece shape = source.getFigureAt(type);
            for (int i = 0; i < shape.cells.size(); i++) {
                // a row up shifts the shown cell half a cell right
                assertEquals("type " + type, shape.displayCells.get(i).x - 0.5f * shape.displayCells.get(i).y, shape.cells.get(i).x, 0f);
            }
        }
    }

    @Test
    public void puzzleHooksSitInTheMiddleOfTheirBox() {
        FigureSource source = source(GameMode.PUZZLE);
        MainScreen game = GameStart.loaded();
        // the descending and the ascending hook of three cells
        for (int type = 51; type <= 52; type++) {
            Figure hook = new Figure(game, source.getFigureAt(type), 250, null);
            // The centre is checked against the midpoint of points 0 and 2, whichever is lower.
            // Ends at 100 and 150, for example, would need a centre of 125 within 0.01.
            float low = Math.min(hook.getPointY(0), hook.getPointY(2)), high = Math.max(hook.getPointY(0), hook.getPointY(2));
            assertEquals("type " + type, hook.getCenterY(), (low + high) / 2, 0.01f);
        }
    }

    @Test
    public void turnedFigurePlacedFromTheTrayFillsExactlyItsCells() {
        MainScreen game = GameStart.loaded();
        // initBoard() returns the board itself. Slots run row times 10 plus column over 100 cells,
        // so slot 44 is row 4, column 4.
        BlockBoard board = new ClassicBoard(game).initBoard();
        // an L: two cells right of the first, one above the last
        Piece shape = new Piece(1, 2);
        shape.cells.add(new Vector2(1, 0));
        shape.cells.add(new Vector2(2, 0));
        shape.cells.add(new Vector2(2, 1));
        Figure figure = new Figure(game, shape, 250, null);
        new Group().addActor(figure);
        figure.setRotated(true);
        // getOffsetAt indexes the added cells. Turning maps (x, y) to (y, −x), so (1,0) becomes
        // (0,−1) and (2,1) becomes (1,−2).
        assertEquals(new Vector2(0, -1), figure.getOffsetAt(0));
        assertEquals(new Vector2(1, -2), figure.getOffsetAt(2));

        BlockCell anchor = board.getCellBySlot(4 * 10 + 4);
        // Moving by the gap between the anchor cell's centre and point 0 drops point 0 exactly
        // onto slot 44.
        figure.moveBy(anchor.getX(Align.center) - figure.getPointX(0), anchor.getY(Align.center) - figure.getPointY(0));
        assertTrue(board.canPlaceDraggedFigure(figure));
        board.placeDraggedFigure(figure);

        // rows grow downwards: offset (0,-1) is one row below, (1,-2) two rows below and one right
        int[] filled = {44, 54, 64, 65};
        int count = 0;
        // Scans the slots in ascending order, so filled slots must match the array in order and no
        // other slot may be filled; the final count rules out a missing slot.
        for (int slot = 0; slot < 100; slot++) {
            if (!board.getCellBySlot(slot).isEmpty()) {
                assertEquals(filled[count], slot);
                count++;
            }
        }
        assertEquals(filled.length, count);
    }
}

/*
 * Tests placement, line clearing, holes, removal, and saving and loading on boards built directly
 * on a loaded game in CLASSIC mode. straight builds a one-row Piece as a Figure, over moves a
 * figure so its first block's centre sits on a chosen cell, and map makes adventure level data
 * with whole columns filled. Cells are filled either with highlightPreview followed by
 * placeDraggedFigure, or by dropping a positioned figure. Saved state goes through a libGDX
 * Preferences file, and tray builds a FigureTray whose listener ignores every event.
 */
package app.raltelio.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adventure.AdventureBoard;
import app.puzzle.picture.GameSettings;
import app.puzzle.picture.LevelLoader;
import app.raltelio.altboard.AlternateBoard;
import com.welmetia.blockpuzzlegame.GameStart;
import com.welmetia.blockpuzzlegame.MainScreen;
import figure.Figure;
import game.tray.FigureTray;
import piece.Piece;

/**
 * The board rules, on boards of the game the launcher starts.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {

    private MainScreen game;
    /**
     * Every figure straight makes is added here, which gives each one a parent.
     */
    private final Group parent = new Group();

    @Before
    public void startGame() {
        game = GameStart.loaded();
        game.gameStateHolder.mode = GameSettings.GameMode.CLASSIC;
    }

    /** A straight figure of length cells, lying along x. */
    private Figure straight(int length) {
        // Cells (1, 0) up to (length - 1, 0) are added to the new Piece, so length 3 adds (1, 0)
        // and (2, 0).
        Piece shape = new Piece(0, 2);
        for (int i = 1; i < length; i++) {
            shape.cells.add(new Vector2(i, 0));
        }
        Figure figure = new Figure(game, shape, 250, Color.WHITE);
        parent.addActor(figure);
        return figure;
    }

    /** Puts the figure's first block over the cell at row, col. */
    private Figure over(Figure figure, BlockBoard board, int row, int col) {
        // Slots run row by row as row * gridSize + col, so on a 10-wide board row 9, col 0 is slot
        // 90.
        BlockCell cell = board.getCellBySlot(row * board.getGridSize() + col);
        // Adding the figure's current x and y to the cell centre minus the first block's point
        // moves that block onto the cell from wherever the figure stands.
        figure.setPosition(cell.getX(Align.center) - figure.getPointX(0) + figure.getX(), cell.getY(Align.center) - figure.getPointY(0) + figure.getY());
        return figure;
    }

    private LevelLoader.LevelData map(int... filledColumns) {
        LevelLoader.LevelData data = new LevelLoader.LevelData();
        // Every line of the data gets a 1 at each listed column, so map(4, 9) fills columns 4 and
        // 9 from top to bottom.
        for (int[] line : data.lines) {
            for (int col : filledColumns) {
                line[col] = 1;
            }
        }
        return data;
    }

    @Test
    public void fullRowAndColumnClearTogetherAndReportTheCellCount() {
        final int[] cleared = {0};
        // The anonymous subclass overrides onLinesCleared to keep the count it reports.
        BlockBoard board = new ClassicBoard(game) {
            @Override
            public void onLinesCleared(int count) {
                cleared[0] = count;
            }
        }.initBoard();
        // column 0 and row 9 filled but for their shared cell
        for (int i = 1; i < 10; i++) {
            // Slots 0, 10 and so on up to 80 make column 0 without row 9, and slots 91 to 99 make
            // row 9 without column 0. Placing an unpositioned figure next commits these previews,
            // but with slot 90 still empty no line clears.
            board.getCellBySlot((i - 1) * 10).highlightPreview(Color.WHITE, 0);
            board.getCellBySlot(90 + i).highlightPreview(Color.WHITE, 0);
        }
        board.placeDraggedFigure(straight(1));
        assertEquals(0, cleared[0]);

        // A block at row 9, col 0 (slot 90) completes both lines. 10 + 10 cells with one shared
        // gives the 19 reported, and slots 0 and 99 end up empty.
        Figure block = over(straight(1), board, 9, 0);
        assertTrue(board.canPlaceDraggedFigure(block));
        board.placeDraggedFigure(block);

        assertEquals(19, cleared[0]);
        assertTrue(board.getCellBySlot(0).isEmpty());
        assertTrue(board.getCellBySlot(99).isEmpty());
    }

    @Test
    public void figureThatFitsNowhereHasNoPlaceableSpot() {
        // columns 4 and 9 filled leave no run of five free cells in any row
        BlockBoard board = new AdventureBoard(game, map(4, 9)).initBoard();

        // Each row's free runs are columns 0 to 3 and 5 to 8, four cells each. A five-long
        // straight fits nowhere, but a four-long one does.
        assertFalse(board.hasPlaceableSpot(straight(5)));
        board.resetCells();
        assertTrue(board.hasPlaceableSpot(straight(4)));
    }

    @Test
    public void hexaBoardLeavesItsHolesEmpty() {
        // The mode is switched to HEXA before AlternateBoard is built.
        game.gameStateHolder.mode = GameSettings.GameMode.HEXA;
        BlockBoard board = new AlternateBoard(game).initBoard();

        // the top row holds cols 0 to 4; col 5 on it is a hole
        assertNull(board.getCellBySlot(5));
        // A two-long straight starting at (0, 4) would reach the hole at col 5 and is refused.
        // Starting at (0, 3) it covers cols 3 and 4 and fits.
        assertFalse(board.canPlaceDraggedFigure(over(straight(2), board, 0, 4)));
        board.resetCells();
        assertTrue(board.canPlaceDraggedFigure(over(straight(2), board, 0, 3)));
    }

    @Test
    public void savedBoardAndTrayComeBackAfterARestart() {
        Preferences prefs = Gdx.app.getPreferences("boardRulesTest");
        BlockBoard board = new ClassicBoard(game).initBoard();
        Color color = game.activeSkin.getColor();
        // Slot 12 gets the skin colour and figure code 3 as a preview, which placeDraggedFigure
        // commits; its neighbour, slot 11, stays empty.
        board.getCellBySlot(12).highlightPreview(color, 3);
        board.placeDraggedFigure(straight(1));
        FigureTray tray = tray();
        // After refill, the tray's first three figures are what the save must bring back.
        tray.refill(false);
        board.saveState(prefs);
        tray.saveState(prefs);
        prefs.flush();

        // A new board and tray are loaded from the same Preferences.
        BlockBoard restored = new ClassicBoard(game).initBoard();
        FigureTray restoredTray = tray();
        restored.loadState(prefs);
        restoredTray.loadState(prefs);

        assertTrue(restored.getCellBySlot(11).isEmpty());
        assertEquals(3, restored.getCellBySlot(12).getFigureCode());
        // Colours are compared as packed int bits, so the restored fill must match exactly.
        assertEquals(color.toIntBits(), restored.getCellBySlot(12).figure.getFillColor().toIntBits());
        for (int i = 0; i < 3; i++) {
            Figure saved = tray.getPiece(i), back = restoredTray.getPiece(i);
            assertEquals(saved.getFigureCount(), back.getFigureCount());
            // A figure of n blocks is read through n - 1 offsets, one for each block after the
            // first, the same way lineFill in the mode tests reads them.
            for (int k = 0; k < saved.getFigureCount() - 1; k++) {
                assertEquals(saved.getOffsetAt(k), back.getOffsetAt(k));
            }
        }
    }

    @Test
    public void figureLiftedOffTheBoardLeavesItsCellsEmpty() {
        BlockBoard board = new ClassicBoard(game).initBoard();
        Figure block = over(straight(1), board, 2, 3);
        // Id 7 tags the placed block so removeFiguresById can find it. Slot 23 is row 2, col 3 on
        // the 10-wide board.
        block.setFigureId(7);
        assertTrue(board.canPlaceDraggedFigure(block));
        board.placeDraggedFigure(block);

        board.removeFiguresById(7);

        assertTrue(board.getCellBySlot(23).isEmpty());
        // The same spot must take a new block after the removal.
        assertTrue(board.canPlaceDraggedFigure(over(straight(1), board, 2, 3)));
    }

    @Test
    public void eachTrayFigureGetsItsOwnIdBack() {
        Preferences prefs = Gdx.app.getPreferences("boardRulesTest");
        FigureTray tray = tray();
        tray.refill(false);
        for (int i = 0; i < 3; i++) {
            // Ids 1 to 3 are set by hand so the restored tray can be checked slot by slot.
            tray.getPiece(i).setFigureId(i + 1);
        }
        tray.saveState(prefs);
        prefs.flush();

        FigureTray restored = tray();
        restored.loadState(prefs);

        for (int i = 0; i < 3; i++) {
            assertEquals(i + 1, restored.getPiece(i).getFigureId());
        }
    }

    private FigureTray tray() {
        // 900 is passed as given. The listener's four callbacks do nothing, since these tests call
        // the board and tray directly.
        FigureTray tray = new FigureTray(game, 900, new FigureTray.FigureTrayListener() {
            @Override
            public void onDragged(app.piece.Piece figure) {
            }

            @Override
            public void onRotated(app.piece.Piece figure) {
            }

            @Override
            public void onDropped(app.piece.Piece figure) {
            }

            @Override
            public void onReleased(app.piece.Piece figure) {
            }
        });
        // The tray is laid out at the game's base width and 300 high. Align.top places its top
        // edge at y 500, with the tray centred on the game's centre x.
        tray.layout(game.getBaseWidth(), 300);
        tray.setPosition(game.getCenterX(), 500, Align.top);
        return tray;
    }
}

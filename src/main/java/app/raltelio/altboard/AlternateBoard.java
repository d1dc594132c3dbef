package app.raltelio.altboard;

import app.raltelio.board.BlockBoard;
import app.raltelio.board.BlockCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * The hexa board: a hexagon of HexaCells with SIDE cells on each side, kept in a square index grid
 * of GRID_SIZE. Each row is drawn half a cell left of the row above, so the positions with
 * |row - col| >= SIDE fall outside the hexagon and are holes (no cell). Rows and the index grid's
 * columns are the two directions lines are cleared in.
 */
public class AlternateBoard extends BlockBoard {

    private static final int SIDE = 5;
    private static final int GRID_SIZE = SIDE * 2 - 1;
    /** A hexagon is this much narrower than it is high. */
    private static final float HEX_WIDTH = 0.866f;
    private int[][] layoutMap;
    private float cellSize;

    public AlternateBoard(MainScreen game) {
        super(game);
    }

    @Override
    protected void prepareLayout() {
        layoutMap = new int[GRID_SIZE][GRID_SIZE];
        for (int row = 0; row < GRID_SIZE; row++) {
            for (int col = 0; col < GRID_SIZE; col++) {
                layoutMap[row][col] = Math.abs(row - col) < SIDE ? 1 : 0;
            }
        }
    }

    /**
     * The widest row spans the board's width; rows overlap by a quarter of a cell. The board
     * sprite only carries the board's bounds; it is not drawn.
     */
    @Override
    protected void computeLayout() {
        float width = game.getScreenRatio() < 1.59f ? game.getBaseWidth() * 0.7f : game.getBaseWidth() * 0.9f;
        cellSize = width / GRID_SIZE / HEX_WIDTH;
        boardSprite = new Image();
        boardSprite.setSize(width, cellSize * (0.75f * (GRID_SIZE - 1) + 1));
        boardSprite.setPosition(game.getCenterX(), game.getScaledCenterY() * 1.2f, Align.center);
    }

    @Override
    protected float getCellWidth() {
        return cellSize;
    }

    @Override
    protected float getCellHeight() {
        return cellSize;
    }

    @Override
    protected int getGridSize() {
        return GRID_SIZE;
    }

    @Override
    protected int[][] getLayoutMap() {
        return layoutMap;
    }

    @Override
    protected float computeColumnSpacing(float cellWidth) {
        return cellWidth * HEX_WIDTH;
    }

    @Override
    protected float computeRowSpacing(float cellHeight) {
        return cellHeight * 0.75f;
    }

    /** The top row's SIDE cells are centred on the board. */
    @Override
    protected float computeStartX(float columnSpacing) {
        return boardSprite.getX(Align.center) - (SIDE - 1) * columnSpacing * 0.5f;
    }

    @Override
    protected float computeStartY(float rowSpacing) {
        return boardSprite.getY(Align.top) - cellSize * 0.5f;
    }

    @Override
    protected float getRowAdvance(float rowSpacing) {
        return -rowSpacing;
    }

    @Override
    protected float getRowShift(int rowIndex, float columnSpacing) {
        return -columnSpacing * 0.5f;
    }

    @Override
    protected BlockCell createCell(int layoutValue, int index) {
        return new HexaCell(game, layoutValue, index);
    }
}

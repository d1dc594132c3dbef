package app.raltelio.board;

import java.util.Arrays;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * The square board: GRID_SIZE x GRID_SIZE QuadFillCells, all interactive, filling a square
 * computeBoardWidth() wide whose centre sits at the screen's middle x and at computeBoardY() high.
 */
public class ClassicBoard extends BlockBoard {

    private static final int GRID_SIZE = 10;
    private int[][] layoutMap;
    private float cellSize;

    public ClassicBoard(MainScreen game) {
        super(game);
    }

    @Override
    protected void prepareLayout() {
        layoutMap = new int[GRID_SIZE][GRID_SIZE];
        for (int[] row : layoutMap) {
            Arrays.fill(row, 1);
        }
    }

    /**
     * The board sprite only carries the board's bounds; it is not drawn.
     */
    @Override
    protected void computeLayout() {
        float width = computeBoardWidth();
        cellSize = width / getGridSize();
        boardSprite = new Image();
        boardSprite.setSize(width, width);
        boardSprite.setPosition(game.getCenterX(), computeBoardY(), Align.center);
    }

    /**
     * The y of the board's centre, as a factor of the screen's centre y.
     */
    protected float computeBoardY() {
        return game.getScaledCenterY() * 1.2f;
    }

    /**
     * The board's width, which is also its height.
     */
    protected float computeBoardWidth() {
        if (game.getScreenRatio() < 1.59f) {
            return game.getBaseWidth() * 0.7f;
        }
        return game.getBaseWidth() * 0.9f;
    }

    @Override
    protected void buildCells() {
        super.buildCells();
        initEdges();
    }

    /**
     * Runs once every cell exists.
     */
    protected void initEdges() {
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
        return cellWidth;
    }

    @Override
    protected float computeRowSpacing(float cellHeight) {
        return cellHeight;
    }

    /** Row 0 is the top row; cells are placed by their centres. */
    @Override
    protected float computeStartX(float cellWidth) {
        return boardSprite.getX() + cellWidth * 0.5f;
    }

    @Override
    protected float computeStartY(float cellHeight) {
        return boardSprite.getY(Align.top) - cellHeight * 0.5f;
    }

    @Override
    protected float getRowAdvance(float cellHeight) {
        return -cellHeight;
    }

    @Override
    protected float getRowShift(int rowIndex, float cellWidth) {
        return 0;
    }

    @Override
    protected BlockCell createCell(int layoutValue, int index) {
        return new QuadFillCell(game, layoutValue, index);
    }
}

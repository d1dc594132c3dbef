/*
 * Lays out a square grid of cells from a layout map supplied by a subclass, then runs piece
 * placement on that grid. A drag first picks an anchor cell and previews the cells at the offset
 * figures. Placing the drag fills every selected cell, and any row or column with no empty cell is
 * collected and animated away. The shared highlighted list and the selCol/selRow anchor carry
 * state between these steps, so a selection call must run before placeFigureChain or
 * placeDraggedFigure. filledCount tracks filled cells through placing, clearing, removing and
 * loading, and position and size queries are answered from boardSprite.
 */
package app.raltelio.board;

import java.util.ArrayList;
import java.util.Random;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;
import piece.DragState;
import piece.Figure;
import selection.TouchSelection;

/**
 * Abstract base class for all board types. The board owns a 2D array of
 * BlockCell actors, handles touch selection and figure placement via a
 * DragState, and persists/restores its state through preferences.
 */
public abstract class BlockBoard extends Group {

    /**
     * Shared screen object that supplies textures and the game state, including whether hexa mode
     * is on.
     */
    protected final MainScreen game;
    /**
     * Indexed [row][col]; a null entry is a position that isCellUsable rejected, which only
     * happens in hexa mode.
     */
    protected BlockCell[][] cells;
    protected Image boardSprite;
    /**
     * Work list reused by selection, line collection and clearing; every method that fills it
     * clears it again when done.
     */
    protected ArrayList<BlockCell> highlighted = new ArrayList<BlockCell>();
    /**
     * Anchor of the current placement. selectAreaAt, placeFigureAt and hasPlaceableSpot set it,
     * and placeFigureChain reads it.
     */
    protected int selCol, selRow;
    /**
     * Number of cells holding a figure; pickRandomCell draws its random index from this count.
     */
    protected int filledCount = 0;

    public BlockBoard(MainScreen game) {
        this.game = game;
    }

    /**
     * The order matters: buildCells reads the sizes and spacing that prepareLayout and
     * computeLayout set up. Returns this so a new board can be built and initialised in one
     * expression.
     */
    public BlockBoard initBoard() {
        prepareLayout();
        computeLayout();
        buildCells();
        return this;
    }

    protected abstract void prepareLayout();

    protected abstract void computeLayout();

    protected abstract float getCellWidth();

    protected abstract float getCellHeight();

    protected abstract int getGridSize();

    protected abstract int[][] getLayoutMap();

    protected abstract float computeColumnSpacing(float cellWidth);

    protected abstract float computeRowSpacing(float cellHeight);

    protected abstract float computeStartX(float cellWidth);

    protected abstract float computeStartY(float cellHeight);

    protected abstract float getRowAdvance(float cellHeight);

    protected abstract float getRowShift(int rowIndex, float cellWidth);

    /**
     * Outside hexa mode every position gets a cell, even where the layout value is 0; BlockCell
     * then marks such a cell as not enabled. In hexa mode a non-positive value leaves the position
     * null.
     */
    protected boolean isCellUsable(int layoutValue) {
        return !game.gameStateHolder.isHexa() || layoutValue > 0;
    }

    /**
     * Walks positions row by row. Each column moves rowX by dx, and after each row startX shifts
     * by getRowShift and startY by getRowAdvance. computeStartX and computeStartY receive the
     * spacing dx and dy, not the cell size. id grows for skipped positions too, so a cell's slot
     * index is row*size+col; on an 8-wide grid, row 2 col 3 gets 19.
     */
    protected void buildCells() {
        int[][] layoutMap = getLayoutMap();
        float cellW = getCellWidth();
        float cellH = getCellHeight();
        float dx = computeColumnSpacing(cellW);
        float dy = computeRowSpacing(cellH);
        float startX = computeStartX(dx);
        float startY = computeStartY(dy);
        int id = 0;
        cells = new BlockCell[getGridSize()][getGridSize()];
        for (int row = 0; row < getGridSize(); row++) {
            float rowX = startX;
            for (int col = 0; col < getGridSize(); col++) {
                if (isCellUsable(layoutMap[row][col])) {
                    BlockCell cell = createCell(layoutMap[row][col], id);
                    cell.setSize(cellW, cellH);
                    cell.setPosition(rowX, startY, Align.center);
                    // The vector holds the row in x and the column in y.
                    cell.setGridPos(new Vector2(row, col));
                    addActor(cell);
                    cells[row][col] = cell;
                    onCellCreated(cell, layoutMap[row][col]);
                }
                rowX += dx;
                id++;
            }
            startX += getRowShift(row, dx);
            startY += getRowAdvance(dy);
        }
    }

    protected abstract BlockCell createCell(int layoutValue, int index);

    protected void onCellCreated(BlockCell cell, int layoutValue) {
    }

    /**
     * The same index serves as both row and column, which only covers every line because the grid
     * is square. In preview mode a selected cell counts as filled, so a pending placement shows
     * which lines it would complete.
     */
    protected void collectFullLines(boolean preview) {
        highlighted.clear();
        for (int line = 0; line < getGridSize(); line++) {
            collectFullRow(line, preview);
            checkColumnFull(line, preview);
        }
    }

    /**
     * Stops at the first empty cell that does not count as filled; null positions are skipped, so
     * a hexa row with holes can still be full. Only filled cells are added, and cells already
     * added by a crossing column are not added twice.
     */
    private void collectFullRow(int row, boolean preview) {
        for (int i = 0; i < getGridSize(); i++) {
            BlockCell cell = cells[row][i];
            if (cell != null && cell.isEmpty() && (!preview || !cell.isSelected())) {
                return;
            }
        }
        for (int i = 0; i < getGridSize(); i++) {
            BlockCell cell = cells[row][i];
            if (cell != null && !cell.isEmpty() && !highlighted.contains(cell)) {
                highlighted.add(cell);
            }
        }
        // Outside preview in square mode, one clear effect spans the board width at the row's
        // height. It uses the first non-null cell's figure for color and position, then returns so
        // the effect is drawn once.
        if (!preview && !game.gameStateHolder.isHexa()) {
            for (int i = 0; i < getGridSize(); i++) {
                BlockCell cell = cells[row][i];
                if (cell != null) {
                    Color fullColor = cell.figure.getColor();
                    drawClearEffect(boardSprite.getX(Align.center), cell.figure.getY(Align.center),
                            getWidth(), cell.figure.getHeight(), fullColor);
                    return;
                }
            }
        }
    }

    /**
     * Mirrors collectFullRow for a column; the clear effect spans the board height at the column's
     * x.
     */
    protected void checkColumnFull(int col, boolean preview) {
        for (int i = 0; i < getGridSize(); i++) {
            BlockCell cell = cells[i][col];
            if (cell != null && cell.isEmpty() && (!preview || !cell.isSelected())) {
                return;
            }
        }
        for (int i = 0; i < getGridSize(); i++) {
            BlockCell cell = cells[i][col];
            if (cell != null && !cell.isEmpty() && !highlighted.contains(cell)) {
                highlighted.add(cell);
            }
        }
        if (!preview && !game.gameStateHolder.isHexa()) {
            for (int i = 0; i < getGridSize(); i++) {
                BlockCell cell = cells[i][col];
                if (cell != null) {
                    Color fullColor = cell.figure.getColor();
                    drawClearEffect(cell.figure.getX(Align.center), boardSprite.getY(Align.center),
                            cell.figure.getWidth(), getHeight(), fullColor);
                    return;
                }
            }
        }
    }

    /**
     * A row is wider than tall, so its bar is sized directly. A column gets the bar sized with
     * swapped sides and turned 90 degrees about its center, and the light is half as thick as the
     * area in both cases. color.add changes the passed Color in place and clamps it: alpha drops
     * to 0, then 0+0.7 gives 0.7 as the bar's target, then 0.7+0.8 clamps to 1 for the light.
     */
    private void drawClearEffect(float cx, float cy, float areaW, float areaH, Color color) {
        Actor rect = new Image(game.getTexture("whiteRect"));
        Actor light = new Image(game.getTexture("roundLight"));

        if (areaW > areaH) {
            rect.setSize(areaW, areaH);
            rect.setOrigin(Align.center);
            light.setSize(areaW, areaH * 0.5f);
        } else {
            rect.setSize(areaH, areaW);
            rect.setOrigin(Align.center);
            rect.setRotation(90);
            light.setSize(areaW * 0.5f, areaH);
        }

        // The bar starts at 90% length and zero thickness and grows to full size, while the light
        // grows from a point.
        rect.setScale(0.9f, 0f);
        light.setOrigin(Align.center);
        light.setScale(0f);
        light.setColor(new Color(color.r, color.g, color.b, 0f));
        light.setPosition(cx, cy, Align.center);

        rect.setColor(color.add(.0f, .0f, .0f, -1f));
        rect.setPosition(cx, cy, Align.center);

        // Bar timing is 0.1s wait, 0.15s grow and fade in, 0.1s hold and 0.2s fade out, 0.55s in
        // all. The light skips the first wait and takes 0.45s.
        ParallelAction seq = Actions.sequence();
        seq.addAction(Actions.delay(0.1f));
        seq.addAction(Actions.parallel(Actions.scaleTo(1f, 1f, 0.15f),
                Actions.color(color.add(.0f, .0f, .0f, .7f), 0.15f)));
        seq.addAction(Actions.delay(0.1f));
        seq.addAction(Actions.fadeOut(0.2f));
        rect.addAction(Actions.addAction(seq));
        addActor(rect);

        ParallelAction seq2 = Actions.sequence();
        seq2.addAction(Actions.parallel(Actions.scaleTo(1f, 1f, 0.15f),
                Actions.color(color.add(.0f, .0f, .0f, .8f), 0.15f)));
        seq2.addAction(Actions.delay(0.1f));
        seq2.addAction(Actions.fadeOut(0.2f));
        light.addAction(Actions.addAction(seq2));
        addActor(light);
    }

    /**
     * Hook for subclasses, called for each cleared cell with that cell's stagger delay.
     */
    public void onCellCleared(BlockCell cell, float delay) {
    }

    /**
     * Hook for subclasses; the argument is a number of cells, not lines.
     */
    public void onLinesCleared(int count) {
    }

    /**
     * selectAreaAt marks the pressed cell and gathers its neighbourhood into highlighted. Each
     * gathered cell is then previewed in white with code -1, and filled cells also get their
     * figure recolored white. Returns true whenever a cell was hit.
     */
    public boolean commitTouchSelection(TouchSelection selection) {
        if (selectAreaAt(selection.getX(Align.center), selection.getY(Align.center),
                selection.getAreaWidth(), selection.getAreaHeight())) {
            if (!highlighted.isEmpty()) {
                for (BlockCell cell : highlighted) {
                    // selectAreaAt adds grid entries without checking them, so hexa holes arrive
                    // here as null.
                    if (cell == null) {
                        continue;
                    }
                    if (cell.isEmpty()) {
                        cell.highlightPreview(Color.WHITE, -1);
                    } else {
                        cell.setFigureColor(Color.WHITE);
                        cell.highlightPreview(Color.WHITE, -1);
                    }
                }
                highlighted.clear();
            }
            return true;
        }
        return false;
    }

    /**
     * Adding the parent's x and y to point 0 gives the point tested against the cells. Figure 0
     * must land on an empty enabled cell, which becomes the anchor, before the offset figures are
     * checked.
     */
    public boolean canPlaceDraggedFigure(DragState drag) {
        Figure primary = drag.getFigureAt(0);
        if (placeFigureAt(drag.getPointX(0) + drag.getParent().getX(),
                drag.getPointY(0) + drag.getParent().getY(), drag.getColor(), primary.getCode())) {
            return placeFigureChain(drag);
        }
        return false;
    }

    /**
     * Bind a dragged figure (and any offset attached figures) to the board.
     * @param drag the drag state holding the figure and offsets
     */
    public void placeDraggedFigure(DragState drag) {
        // The dragged figure actor is discarded and the drag removed from its parent. Every
        // selected cell then gets a real figure that uses its pendingCode. reset clears the
        // preview and selection, and the drop index tags the cells for the id-based methods. Full
        // lines are then cleared.
        if (drag == null) {
            return;
        }
        if (drag.getFigure() != null) {
            drag.getFigure().discard();
        }
        drag.remove();
        for (int i = 0; i < this.getGridSize(); i++) {
            for (int j = 0; j < this.getGridSize(); j++) {
                BlockCell cell = this.cells[i][j];
                if (cell != null && cell.isSelected()) {
                    filledCount++;
                    cell.placeFigure(this);
                    cell.reset();
                    cell.setFigureId(drag.getDropIndex());
                }
            }
        }
        clearPendingCells();
    }

    /**
     * Uses preview collection, so it recolors the figures in every line that the pending placement
     * would complete.
     */
    public void completeLinesWithColor(Color color) {
        collectFullLines(true);
        if (!highlighted.isEmpty()) {
            for (BlockCell cell : highlighted) {
                cell.setFigureColor(color);
            }
            highlighted.clear();
        }
    }

    /**
     * Tries each empty enabled cell as the anchor and checks only the offset figures from it.
     * Cells that placeFigureChain accepts are previewed and selected as it goes, even on an anchor
     * that later fails.
     */
    public boolean hasPlaceableSpot(DragState drag) {
        for (int i = 0; i < getGridSize(); i++) {
            for (int j = 0; j < getGridSize(); j++) {
                BlockCell cell = cells[i][j];
                if (cell != null && cell.isEmpty() && cell.isInteractive()) {
                    selCol = j;
                    selRow = i;
                    if (placeFigureChain(drag)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The result is the value-th filled cell in row-major order. For example, a value of 2 gives
     * the third filled cell. This returns null on an empty board, or if filledCount exceeds the
     * actual number of filled cells.
     */
    public BlockCell pickRandomCell() {
        // Returns early for a count of 0 or less, because nextInt needs a positive bound.
        if (filledCount <= 0) return null;
        Random random = new Random();
        int value = random.nextInt(filledCount);
        int cursor = 0;
        for (int i = 0; i < getGridSize(); i++) {
            for (int j = 0; j < getGridSize(); j++) {
                BlockCell cell = cells[i][j];
                if (cell != null && !cell.isEmpty()) {
                    if (value == cursor) {
                        return cell;
                    }
                    cursor++;
                }
            }
        }
        return null;
    }

    /**
     * Slots are the ids given in buildCells, so a linear scan finds at most one cell for each
     * slot.
     */
    public BlockCell getCellBySlot(int slot) {
        for (int i = 0; i < this.getGridSize(); i++) {
            for (int j = 0; j < this.getGridSize(); j++) {
                BlockCell cell = this.cells[i][j];
                if (cell != null && cell.getSlotIndex() == slot) {
                    return cell;
                }
            }
        }
        return null;
    }

    /**
     * Empty cells report code 0, so counting code 0 also counts every empty non-null cell.
     */
    public int countFigureCode(int code) {
        int count = 0;
        for (int i = 0; i < getGridSize(); i++) {
            for (int j = 0; j < getGridSize(); j++) {
                BlockCell cell = cells[i][j];
                if (cell != null && cell.getFigureCode() == code) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Matching filled cells are removed with an animation and no delay, and filledCount drops.
     * Every matching cell, filled or not, is then reset and its id zeroed. Returns whether any
     * cell matched.
     */
    public boolean clearFiguresById(int figureId) {
        boolean cleared = false;
        for (int i = 0; i < getGridSize(); i++) {
            for (int j = 0; j < getGridSize(); j++) {
                BlockCell cell = cells[i][j];
                if (cell != null && cell.getFigureId() == figureId) {
                    if (!cell.isEmpty()) {
                        filledCount--;
                        cell.animateRemove(0);
                    }
                    cell.reset();
                    cell.setFigureId(0);
                    cleared = true;
                }
            }
        }
        return cleared;
    }

    /**
     * Unlike clearFiguresById, nothing is reset, and matching empty cells keep their id.
     */
    public boolean removeFiguresById(int figureId) {
        boolean removed = false;
        for (int i = 0; i < getGridSize(); i++) {
            for (int j = 0; j < getGridSize(); j++) {
                BlockCell cell = cells[i][j];
                if (cell != null && cell.getFigureId() == figureId) {
                    if (!cell.isEmpty()) {
                        // discardFigure empties the cell without the remove animation.
                        filledCount--;
                        cell.discardFigure();
                    }
                    removed = true;
                }
            }
        }
        return removed;
    }

    /**
     * Each selected filled cell sends its figure toward destination. onLinesCleared is called with
     * the moved count even when that count is 0.
     */
    public boolean moveSelectedFigures(Vector2 destination) {
        int count = 0;
        boolean moved = false;
        for (int i = 0; i < getGridSize(); i++) {
            for (int j = 0; j < getGridSize(); j++) {
                BlockCell cell = cells[i][j];
                if (cell != null && cell.isSelected()) {
                    if (!cell.isEmpty()) {
                        count++;
                        filledCount--;
                        cell.moveFigureTo(destination);
                    }
                    cell.reset();
                    moved = true;
                }
            }
        }
        onLinesCleared(count);
        return moved;
    }

    /**
     * Figures are only made invisible, so the cells stay filled and filledCount does not change.
     */
    public boolean hideFiguresById(int figureId) {
        boolean hidden = false;
        for (int i = 0; i < getGridSize(); i++) {
            for (int j = 0; j < getGridSize(); j++) {
                BlockCell cell = cells[i][j];
                if (cell != null && cell.getFigureId() == figureId) {
                    if (!cell.isEmpty()) {
                        cell.hideFigure();
                    }
                    hidden = true;
                }
            }
        }
        return hidden;
    }

    public void resetCells() {
        for (int i = 0; i < this.getGridSize(); i++) {
            for (int j = 0; j < this.getGridSize(); j++) {
                BlockCell cell = this.cells[i][j];
                if (cell != null) {
                    cell.reset();
                }
            }
        }
    }

    /**
     * These one-line methods delegate to the methods below with other names.
     */
    public void loadState(Preferences prefs) { loadBoard(prefs); }

    public void saveState(Preferences prefs) { saveBoard(prefs); }

    public boolean canFit(DragState drag) { return hasPlaceableSpot(drag); }

    public void placePiece(DragState drag) { placeDraggedFigure(drag); }

    public boolean removeFigureById(int figureId) { return clearFiguresById(figureId); }

    public float getBoardWidth() { return getWidth(); }

    protected int getSize() { return getGridSize(); }

    /**
     * BlockCell.loadState drops any figure the cell already holds before restoring it. filledCount
     * is only incremented, never zeroed here, so it matches the board only if it started at 0.
     */
    public void loadBoard(Preferences prefs) {
        for (int i = 0; i < this.getGridSize(); i++) {
            for (int j = 0; j < getGridSize(); j++) {
                BlockCell cell = cells[i][j];
                if (cell != null) {
                    cell.loadState(prefs, this);
                    // count restored figures
                    if (!cell.isEmpty()) {
                        this.filledCount++;
                    }
                }
            }
        }
    }

    /**
     * Each cell writes keys built from the mode and its slot; null positions write nothing.
     */
    public void saveBoard(Preferences prefs) {
        for (int i = 0; i < this.getGridSize(); i++) {
            for (int j = 0; j < this.getGridSize(); j++) {
                BlockCell cell = this.cells[i][j];
                if (cell != null) {
                    cell.saveState(prefs);
                }
            }
        }
    }

    protected boolean placeFigureChain(DragState drag) {
        int count = drag.getFigureCount();
        // Figure 0 is the anchor at selCol/selRow, so figure i uses offset i-1. For example, an
        // anchor at row 4, col 2 with offset (x=1, y=2) gives col 3, row 2. The int cast truncates
        // toward zero.
        for (int i = 1; i < count; i++) {
            Figure f = drag.getFigureAt(i);
            Vector2 pos = drag.getOffsetAt(i - 1);
            int x = (int) (selCol + pos.x);
            // pos.y is subtracted, so a positive y offset lands on a lower row index.
            int y = (int) (selRow - pos.y);

            if (x < 0 || x > getGridSize() - 1 || y < 0 || y > getGridSize() - 1) {
                return false;
            }
            // A hexa hole under any offset figure rejects the whole chain.
            if (cells[y][x] == null) return false;
            if (!cells[y][x].isEmpty() || !cells[y][x].isInteractive()) {
                return false;
            }
            // Cells accepted before a later failure stay previewed and selected.
            cells[y][x].highlightPreview(drag.getColor(), f.getCode());
        }
        return true;
    }

    /**
     * Collects lines from real fills only, then lowers filledCount by the number of cells
     * collected. Removals are staggered 0.015s apart, so the tenth cell starts at 0.135s.
     * onLinesCleared runs before the animations are queued.
     */
    private void clearPendingCells() {
        collectFullLines(false);
        if (!highlighted.isEmpty()) {
            this.filledCount -= highlighted.size();
            float delay = 0;
            onLinesCleared(highlighted.size());
            for (BlockCell cell : highlighted) {
                cell.animateRemove(delay);
                onCellCleared(cell, delay);
                delay += 0.015f;
            }
            highlighted.clear();
        }
    }

    /**
     * The first cell whose hit box contains the point becomes the anchor. The area reaches half
     * its size each way after truncation: a width of 3 or 2 gives offset 1 and three columns, and
     * a width of 1 gives a single column. Only the pressed cell is selected, and out-of-grid
     * positions are skipped.
     */
    private boolean selectAreaAt(float x, float y, int areaW, int areaH) {
        for (int i = 0; i < getGridSize(); i++) {
            for (int j = 0; j < getGridSize(); j++) {
                BlockCell cell = cells[i][j];
                if (cell != null && cell.tryPress(x, y)) {
                    selCol = j;
                    selRow = i;
                    int offsetY = (int) (areaH * 0.5f);
                    for (int row = i - offsetY; row <= i + offsetY; row++) {
                        if (row < 0 || row >= getGridSize())
                            continue;
                        int offsetX = (int) (areaW * 0.5f);
                        for (int col = j - offsetX; col <= j + offsetX; col++) {
                            if (col < 0 || col >= getGridSize())
                                continue;
                            highlighted.add(cells[row][col]);
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Already selected cells are skipped, and tryPlace accepts only empty enabled cells, so the
     * first hit becomes the anchor.
     */
    private boolean placeFigureAt(float x, float y, Color color, int code) {
        for (int i = 0; i < getGridSize(); i++) {
            for (int j = 0; j < getGridSize(); j++) {
                BlockCell cell = cells[i][j];
                if (cell != null && !cell.isSelected()
                        && cell.tryPlace(x, y, color, code)) {
                    selCol = j;
                    selRow = i;
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasSelectedCell() {
        for (int i = 0; i < getGridSize(); i++) {
            for (int j = 0; j < getGridSize(); j++) {
                BlockCell cell = cells[i][j];
                if (cell != null && cell.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Position and size are all answered from boardSprite rather than the group's own bounds, so
     * boardSprite must be set before any of these overrides run.
     */
    @Override
    public float getX(int alignment) {
        return boardSprite.getX(alignment);
    }

    @Override
    public float getY(int alignment) {
        return boardSprite.getY(alignment);
    }

    @Override
    public float getWidth() {
        return boardSprite.getWidth();
    }

    @Override
    public float getHeight() {
        return boardSprite.getHeight();
    }
}

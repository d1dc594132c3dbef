package game.board;

import app.raltelio.board.BlockCell;
import app.raltelio.board.ClassicBoard;

import app.puzzle.picture.PictureLoader;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.welmetia.blockpuzzlegame.MainScreen;

import game.tray.ExtendedFigureTray;
import game.tray.FigureTray;

import s2.e_2;
import s2.f_2;

import t2.q_2;

import u2.d_2;

import figure.Figure;
import game.figure.FigureCell;
import piece.DragState;

/**
 * Board built from the level grid. White strips are added along every cell side that faces an
 * empty cell or the board border.
 */
public class GameBoard extends ClassicBoard {
    private float blockSpacing;
    private final PictureLoader.PictureData levelData;

    public GameBoard(MainScreen game, PictureLoader.PictureData levelData) {
        super(game);
        this.levelData = levelData;
    }

    private void addBottomEdge(int x, int y) {
        // Edge helpers index cells as [y][x], matching the argument order initEdges passes.
        s2.b_2 targetActor = cells[y][x];
        s2.b_2 edge = new d_2(game.getTexture("whiteBlock"));
        // The strip is E() long and u() * blockSpacing thick; with 0.08 and u() of 50 that is 4.
        edge.n0(targetActor.E(), targetActor.u() * blockSpacing);
        edge.j0(targetActor.G(1), targetActor.I(4), 2);
        edge.d0(Color.BLACK);
        x0(edge);
    }

    private void addLeftEdge(int x, int y) {
        s2.b_2 targetActor = cells[y][x];

        s2.b_2 edge = new d_2(game.getTexture("whiteBlock"));

        // For each open end above or below, the strip grows by blockSpacing and push shifts it by
        // half that growth. Both ends open: stretch 1.16, push 0; only above open: stretch 1.08,
        // push +0.04 * u().
        float stretch = 1,
                push = 0;
        if (!hasBlockAbove(x, y)) {
            stretch += blockSpacing;
            push += targetActor.u() * blockSpacing * 0.5f;
        }

        if (!hasBlockBelow(x, y)) {
            stretch += blockSpacing;
            push -= targetActor.u() * blockSpacing * 0.5f;
        }

        edge.n0(targetActor.E() * blockSpacing, targetActor.u() * stretch);
        edge.j0(targetActor.G(8), targetActor.I(1) + push, 16);
        edge.d0(Color.BLACK);
        x0(edge);
    }

    private void addRightEdge(int x, int y) {
        s2.b_2 targetActor = cells[y][x];

        s2.b_2 edge = new d_2(game.getTexture("whiteBlock"));

        float stretch = 1,
                push = 0;
        if (!hasBlockAbove(x, y)) {
            stretch += blockSpacing;
            push += targetActor.u() * blockSpacing * 0.5f;
        }

        if (!hasBlockBelow(x, y)) {
            stretch += blockSpacing;
            push -= targetActor.u() * blockSpacing * 0.5f;
        }

        edge.n0(targetActor.E() * blockSpacing, targetActor.u() * stretch);
        edge.j0(targetActor.G(16), targetActor.I(1) + push, 8);
        edge.d0(Color.BLACK);
        x0(edge);
    }

    private void addTopEdge(int x, int y) {
        s2.b_2 targetActor = cells[y][x];

        s2.b_2 edge = new d_2(game.getTexture("whiteBlock"));
        edge.n0(targetActor.E(), targetActor.u() * blockSpacing);
        edge.j0(targetActor.G(1), targetActor.I(2), 4);
        edge.d0(Color.BLACK);
        x0(edge);
    }

    @Override
    public void loadBoard(Preferences prefs) {

    }

    @Override
    public void saveBoard(Preferences prefs) {

    }

    /**
     * The first index of cells is vertical (y - 1 above, y + 1 below) and the second
     * horizontal. The board border counts as no block. A square getSize() grid is assumed.
     */
    private boolean hasBlockRight(int x, int y) {
        if (x == getSize() - 1) {
            return false;
        }

        return cells[y][x + 1] != null;
    }

    private boolean hasBlockBelow(int x, int y) {
        if (y == getSize() - 1) {
            return false;
        }

        return cells[y + 1][x] != null;
    }

    private boolean hasBlockLeft(int x, int y) {
        if (x == 0) {
            return false;
        }

        return cells[y][x - 1] != null;
    }

    private boolean hasBlockAbove(int x, int y) {
        if (y == 0) {
            return false;
        }

        return cells[y - 1][x] != null;
    }

    /**
     * Only sides without a neighbouring block get a strip, so the outline of the filled shape is
     * drawn.
     */
    private void addEdgesFor(int x, int y) {
        if (!hasBlockAbove(x, y)) {
            addTopEdge(x, y);
        }

        if (!hasBlockBelow(x, y)) {
            addBottomEdge(x, y);
        }

        if (!hasBlockLeft(x, y)) {
            addLeftEdge(x, y);
        }

        if (!hasBlockRight(x, y)) {
            addRightEdge(x, y);
        }
    }

    @Override
    public void placeDraggedFigure(DragState dragged) {
        Figure figure = (Figure) dragged;
        if (figure == null) {
            return;
        }

        // Before placing, every selected cell that holds a figure (id > 0) has that figure removed
        // and its preview reset with index 0. The removal clears the selection of all the old
        // figure's cells, so the cells selected before it are taken first and selected again.
        java.util.List<BlockCell> selected = new java.util.ArrayList<>();
        for (int r = 0; r < getSize(); r++) {
            for (int c = 0; c < getSize(); c++) {
                BlockCell cell = cells[r][c];
                if (cell != null && cell.isSelected()) {
                    selected.add(cell);
                }
            }
        }
        for (BlockCell cell : selected) {
            if (cell.getFigureId() > 0) {
                removeFigureById(cell.getFigureId());
            }
            if (!cell.isSelected()) {
                cell.highlightPreview(figure.s(), 0);
            }
        }

        // Figures without y() return here, after the cleanup loop has already run.
        if (figure.y() == null) {
            return;
        }

        // Taken before super.placeDraggedFigure, so the offset uses y() as it was when the drop began.
        float groupOffset = figure.y().H();

        FigureTray source = null;
        // Only ExtendedFigureTray sources get the pick-up listener below.
        if (figure.y() != null && figure.y() instanceof ExtendedFigureTray) {
            source = (FigureTray) figure.y();
        }

        super.placeDraggedFigure(figure);

        // createCell only makes DraggableBlock, so the cast holds for any non-null cell. An empty
        // hovered cell would throw.
        int r = selRow, c = selCol;

        figure.R(((DraggableBlock) cells[r][c]).offsetX, ((DraggableBlock) cells[r][c]).offsetY + groupOffset);

        e_2 parent = y();
        setDraggingId(figure.getId());
        figure.updateBounds();
        if (source != null) {
            source.setupChildren(figure);
            source.addListenerToChildren(figure, new v2.b_2() {
                @Override
                public boolean i(f_2 event, float x, float y, int pointer, int button) {
                    // Clears the dragging id before V() and before handing the figure to the
                    // parent captured at drop time.
                    clearDraggingId(figure.getId());
                    figure.V();
                    parent.x0(figure);
                    return super.i(event, x, y, pointer, button);
                }
            });
        }
        x0(figure);
    }

    /**
     * Each matching cell gets its own overlay and action sequence, which ends by calling V() on
     * that overlay.
     */
    public void highlightBlocksOfColor(int color) {
        for (int r = 0; r < getSize(); r++) {
            for (int c = 0; c < getSize(); c++) {
                s2.b_2 cell = cells[r][c];
                if (cell != null && levelData.grid[r][c] == color) {
                    d_2 highlight = new d_2(game.getTexture("whiteBlock"));
                    float w = cell.E();
                    float h = cell.u();

                    highlight.n0(w, h);
                    highlight.i0(cell.F(), cell.H());

                    highlight.d0(new Color(0, 1, 0, 0.6f));

                    x0(highlight);

                    t2.i_2 actions = new q_2();
                    actions.h(t2.a_2.f(2));
                    actions.h(t2.a_2.h(0.5f));
                    actions.h(t2.a_2.t(new Runnable() {
                        @Override
                        public void run() {
                            highlight.V();
                        }
                    }));
                    highlight.g(actions);
                }
            }
        }
    }

    public void highlightBlock(int figureId) { highlightBlocksOfColor(figureId); }

    @Override
    protected float computeBoardY() {
        // Factor of getScaledCenterY(). Offline: 1.3 on WebGL, otherwise 1.25. Online: 1.25 on
        // WebGL, 1.3 with fewer than 5 types, otherwise 1.35. E.g. 400 online with 6 types gives
        // 540.
        if (!game.hasInternet()) {
            if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
                return game.getScaledCenterY() * 1.3f;
            }

            return game.getScaledCenterY() * 1.25f;
        }

        if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
            return game.getScaledCenterY() * 1.25f;
        }

        if (levelData.types.size < 5) {
            return game.getScaledCenterY() * 1.3f;
        }

        return game.getScaledCenterY() * 1.35f;
    }

    @Override
    protected float computeBoardWidth() {
        // E.g. base height 100 gives 90, or 70 when the screen ratio is under 1.59.
        float width = game.getBaseHeight() * 0.9f;
        if (game.getScreenRatio() < 1.59f) {
            width = game.getBaseHeight() * 0.7f;
        }

        return width;
    }

    @Override
    protected boolean placeFigureChain(DragState dragged) {
        Figure figureGroup = (Figure) dragged;
        // Block 0 is not checked. Block i goes at the hovered cell plus offset i - 1; e.g.
        // selRow 3, selCol 2, offset (x 1, y 1) checks cells[2][3].
        for (int i = 1; i < figureGroup.getBlockCount(); i++) {
            FigureCell block = figureGroup.getBlock(i);
            Vector2 offset = figureGroup.getOffset(i - 1);
            int x = (int) (selCol + offset.x), y = (int) (selRow - offset.y);
            // Stops at the first block off the board or over an empty cell; previews already shown
            // for earlier blocks stay.
            if (x < 0 || x > getSize() - 1 || y < 0 || y > getSize() - 1) {
                return false;
            }

            BlockCell cell = cells[y][x];
            if (cell == null) {
                return false;
            }

            cell.highlightPreview(figureGroup.s(), block.getIndex());
        }

        return true;
    }

    @Override
    public boolean removeFigureById(int figIdToRemove) {
        // Calls V() only on the first Figure child with the id, then always defers to super, even
        // when none matched.
        for (s2.b_2 child : G0()) {
            if (!(child instanceof Figure)) {
                continue;
            }

            Figure block = (Figure) child;
            if (block.getId() == figIdToRemove) {
                block.V();
                break;
            }
        }

        return super.removeFigureById(figIdToRemove);
    }

    @Override
    protected int[][] getLayoutMap() {
        return levelData.grid;
    }

    @Override
    protected BlockCell createCell(final int layoutValue, final int index) {
        final DraggableBlock block = new DraggableBlock(game, layoutValue, index) {
            @Override
            protected void onFigureRemoved(float delay) {
                int figId = getFigureId();
                // Ids of 0 or below do not trigger onLinesCleared.
                if (figId > 0) {
                    GameBoard.this.onLinesCleared(figId);
                }
            }

            @Override
            protected void onPlaced(final FigureCell figure) {
                // A tap on any placed cell removes its whole figure by id.
                figure.h(new v2.b_2() {
                    @Override
                    public boolean i(f_2 event, float x, float y, int pointer, int button) {
                        GameBoard.this.removeFigureById(figure.getFigureId());
                        return super.i(event, x, y, pointer, button);
                    }
                });
            }
        };

        block.h(new v2.b_2() {
            @Override
            public boolean i(f_2 event, float x, float y, int pointer, int button) {
                // Empty blocks get only the base handling.
                if (!block.isEmpty()) {
                    GameBoard.this.removeBlock(block);
                }
                return super.i(event, x, y, pointer, button);
            }
        });

        return block;
    }

    @Override
    protected boolean isCellUsable(int colorIndex) {
        // Grid values of 0 or below are inactive.
        return colorIndex > 0;
    }

    @Override
    protected void initEdges() {
        super.initEdges();

        // Must be set before the edge loop, since every strip size reads it.
        blockSpacing = 0.08f;

        for (int x = 0; x < getSize(); x++) {
            for (int y = 0; y < getSize(); y++) {
                BlockCell cell = cells[y][x];
                if (cell == null) {
                    continue;
                }

                addEdgesFor(x, y);
            }
        }
    }

    public void onLinesCleared(int figId) {
        throw null;
    }

    /**
     * Removes the whole figure occupying cell, by its id.
     */
    public void removeBlock(BlockCell cell) {
        removeFigureById(cell.getFigureId());
    }

    /**
     * The dropped figure now lies on the board and shows its blocks, so the cells' own blocks of
     * that figure are hidden.
     */
    private void setDraggingId(int figureId) {
        hideFiguresById(figureId);
    }

    /**
     * The figure is lifted off the board again: its cells' blocks are dropped without the figure
     * being reported as removed.
     */
    private void clearDraggingId(int figureId) {
        removeFiguresById(figureId);
    }

    @Override
    protected void prepareLayout() {
    }

    @Override
    protected void collectFullLines(boolean preview) {
    }

    @Override
    protected void onCellCreated(BlockCell cell, int layoutValue) {
    }
}

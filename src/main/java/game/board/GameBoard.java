package game.board;

import app.raltelio.board.BlockCell;
import app.raltelio.board.ClassicBoard;

import app.puzzle.picture.PictureLoader;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

import game.tray.ExtendedFigureTray;
import game.tray.FigureTray;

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
        Actor targetActor = cells[y][x];
        Actor edge = new Image(game.getTexture("whiteBlock"));
        // The strip is getWidth() long and getHeight() * blockSpacing thick; with 0.08 and getHeight() of 50 that is 4.
        edge.setSize(targetActor.getWidth(), targetActor.getHeight() * blockSpacing);
        edge.setPosition(targetActor.getX(Align.center), targetActor.getY(Align.bottom), Align.top);
        edge.setColor(Color.BLACK);
        addActor(edge);
    }

    private void addLeftEdge(int x, int y) {
        Actor targetActor = cells[y][x];

        Actor edge = new Image(game.getTexture("whiteBlock"));

        // For each open end above or below, the strip grows by blockSpacing and push shifts it by
        // half that growth. Both ends open: stretch 1.16, push 0; only above open: stretch 1.08,
        // push +0.04 * getHeight().
        float stretch = 1,
                push = 0;
        if (!hasBlockAbove(x, y)) {
            stretch += blockSpacing;
            push += targetActor.getHeight() * blockSpacing * 0.5f;
        }

        if (!hasBlockBelow(x, y)) {
            stretch += blockSpacing;
            push -= targetActor.getHeight() * blockSpacing * 0.5f;
        }

        edge.setSize(targetActor.getWidth() * blockSpacing, targetActor.getHeight() * stretch);
        edge.setPosition(targetActor.getX(Align.left), targetActor.getY(Align.center) + push, Align.right);
        edge.setColor(Color.BLACK);
        addActor(edge);
    }

    private void addRightEdge(int x, int y) {
        Actor targetActor = cells[y][x];

        Actor edge = new Image(game.getTexture("whiteBlock"));

        float stretch = 1,
                push = 0;
        if (!hasBlockAbove(x, y)) {
            stretch += blockSpacing;
            push += targetActor.getHeight() * blockSpacing * 0.5f;
        }

        if (!hasBlockBelow(x, y)) {
            stretch += blockSpacing;
            push -= targetActor.getHeight() * blockSpacing * 0.5f;
        }

        edge.setSize(targetActor.getWidth() * blockSpacing, targetActor.getHeight() * stretch);
        edge.setPosition(targetActor.getX(Align.right), targetActor.getY(Align.center) + push, Align.left);
        edge.setColor(Color.BLACK);
        addActor(edge);
    }

    private void addTopEdge(int x, int y) {
        Actor targetActor = cells[y][x];

        Actor edge = new Image(game.getTexture("whiteBlock"));
        edge.setSize(targetActor.getWidth(), targetActor.getHeight() * blockSpacing);
        edge.setPosition(targetActor.getX(Align.center), targetActor.getY(Align.top), Align.bottom);
        edge.setColor(Color.BLACK);
        addActor(edge);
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
                cell.highlightPreview(figure.getColor(), 0);
            }
        }

        // Figures without getParent() return here, after the cleanup loop has already run.
        if (figure.getParent() == null) {
            return;
        }

        // Taken before super.placeDraggedFigure, so the offset uses getParent() as it was when the drop began.
        float groupOffset = figure.getParent().getY();

        FigureTray source = null;
        // Only ExtendedFigureTray sources get the pick-up listener below.
        if (figure.getParent() != null && figure.getParent() instanceof ExtendedFigureTray) {
            source = (FigureTray) figure.getParent();
        }

        super.placeDraggedFigure(figure);

        // createCell only makes DraggableBlock, so the cast holds for any non-null cell. An empty
        // hovered cell would throw.
        int r = selRow, c = selCol;

        figure.moveBy(((DraggableBlock) cells[r][c]).offsetX, ((DraggableBlock) cells[r][c]).offsetY + groupOffset);

        Group parent = getParent();
        setDraggingId(figure.getId());
        figure.updateBounds();
        if (source != null) {
            source.setupChildren(figure);
            source.addListenerToChildren(figure, new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Clears the dragging id before remove() and before handing the figure to the
                    // parent captured at drop time.
                    clearDraggingId(figure.getId());
                    figure.remove();
                    parent.addActor(figure);
                    return super.touchDown(event, x, y, pointer, button);
                }
            });
        }
        addActor(figure);
    }

    /**
     * Each matching cell gets its own overlay and action sequence, which ends by calling remove() on
     * that overlay.
     */
    public void highlightBlocksOfColor(int color) {
        for (int r = 0; r < getSize(); r++) {
            for (int c = 0; c < getSize(); c++) {
                Actor cell = cells[r][c];
                if (cell != null && levelData.grid[r][c] == color) {
                    Image highlight = new Image(game.getTexture("whiteBlock"));
                    float w = cell.getWidth();
                    float h = cell.getHeight();

                    highlight.setSize(w, h);
                    highlight.setPosition(cell.getX(), cell.getY());

                    highlight.setColor(new Color(0, 1, 0, 0.6f));

                    addActor(highlight);

                    ParallelAction actions = new SequenceAction();
                    actions.addAction(Actions.delay(2));
                    actions.addAction(Actions.fadeOut(0.5f));
                    actions.addAction(Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            highlight.remove();
                        }
                    }));
                    highlight.addAction(actions);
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
        // E.g. base width 100 gives 90, or 70 when the screen ratio is under 1.59.
        float width = game.getBaseWidth() * 0.9f;
        if (game.getScreenRatio() < 1.59f) {
            width = game.getBaseWidth() * 0.7f;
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

            cell.highlightPreview(figureGroup.getColor(), block.getIndex());
        }

        return true;
    }

    @Override
    public boolean removeFigureById(int figIdToRemove) {
        // Calls remove() only on the first Figure child with the id, then always defers to super, even
        // when none matched.
        for (Actor child : getChildren()) {
            if (!(child instanceof Figure)) {
                continue;
            }

            Figure block = (Figure) child;
            if (block.getId() == figIdToRemove) {
                block.remove();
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
                figure.addListener(new ClickListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        GameBoard.this.removeFigureById(figure.getFigureId());
                        return super.touchDown(event, x, y, pointer, button);
                    }
                });
            }
        };

        block.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Empty blocks get only the base handling.
                if (!block.isEmpty()) {
                    GameBoard.this.removeBlock(block);
                }
                return super.touchDown(event, x, y, pointer, button);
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

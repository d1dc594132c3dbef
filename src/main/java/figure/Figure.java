package figure;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

import game.tray.TraySlot;
import piece.Piece;

/**
 * A tray figure: a group of blocks built from a shape inside a box of 5x5 blocks whose side is the
 * slot size. Block 0 sits at the shape's origin and block i at its offset i-1 from block 0; offsets
 * grow right and up, so on the board a block lands offset.x columns right and offset.y rows up.
 */
public class Figure extends app.piece.Piece {

    protected final MainScreen game;
    private final float blockSize;
    private final boolean hexa;
    private float originX, originY;
    private final ArrayList<Vector2> offsets = new ArrayList<>();
    private final ArrayList<Vector2> displayOffsets = new ArrayList<>();
    private final ArrayList<piece.Figure> blocks = new ArrayList<>();
    private TraySlot slot;
    private int figureId = 0;

    public Figure(MainScreen game, Piece shape, float slotSize, Color color) {
        this.game = game;
        hexa = !shape.displayCells.isEmpty();
        blockSize = slotSize / 5f;
        originX = shape.originX;
        originY = shape.originY;
        for (Vector2 cell : shape.cells) offsets.add(new Vector2(cell.x, cell.y));
        for (Vector2 cell : (hexa ? shape.displayCells : shape.cells)) displayOffsets.add(new Vector2(cell.x, cell.y));
        setSize(slotSize, slotSize);
        setOrigin(Align.center);
        setColor(color != null ? color : game.activeSkin.getColor());
        for (int i = 0; i <= offsets.size(); i++) {
            piece.Figure block = new piece.Figure(game, game.getTexture(game.activeSkin.getName()));
            block.setColor(getColor());
            blocks.add(block);
            addActor(block);
        }
        layoutBlocks(0);
        onInit();
    }

    /** Called once the blocks exist; the same hook as onCreated. */
    protected void onInit() {
        onCreated();
    }

    protected void onCreated() {
    }

    private void layoutBlocks(float duration) {
        for (int i = 0; i < blocks.size(); i++) {
            float x = originX, y = originY;
            if (i > 0) {
                x += displayOffsets.get(i - 1).x;
                y += displayOffsets.get(i - 1).y;
            }
            piece.Figure block = blocks.get(i);
            block.setSize(blockSize, blockSize);
            if (duration > 0)
                block.addAction(Actions.moveToAligned(x * blockSize, y * blockSize, Align.bottomLeft, duration));
            else
                block.setPosition(x * blockSize, y * blockSize);
        }
    }

    /**
     * Turns the figure a quarter turn clockwise inside its box; immediate skips the short slide of
     * the blocks to their new places.
     */
    public void setRotated(boolean immediate) {
        float centreX = originX + 0.5f - 2.5f, centreY = originY + 0.5f - 2.5f;
        originX = 2.5f + centreY - 0.5f;
        originY = 2.5f - centreX - 0.5f;
        for (Vector2 offset : offsets) offset.set(offset.y, -offset.x);
        for (Vector2 offset : displayOffsets) offset.set(offset.y, -offset.x);
        layoutBlocks(immediate ? 0 : 0.1f);
    }

    /** Gives every block the active skin's texture and color again. */
    public void reshape() {
        for (piece.Figure block : blocks) {
            block.applySkin(game.getTexture(game.activeSkin.getName()));
            block.setColor(getColor());
        }
        layoutBlocks(0);
    }

    public float getLiftHeight() {
        return getHeight() * 0.5f;
    }

    /** A figure taken off the tray, onto a board or away, leaves its slot empty. */
    @Override
    public boolean remove() {
        if (slot != null) slot.detachFigure();
        return super.remove();
    }

    public TraySlot getSlot() {
        return slot;
    }

    public void setSlot(TraySlot slot) {
        this.slot = slot;
    }

    public int getFigureId() {
        return figureId;
    }

    public void setFigureId(int figureId) {
        this.figureId = figureId;
    }

    public int getId() {
        return figureId;
    }

    @Override
    public int getBlockId() {
        return figureId;
    }

    @Override
    public void setBlockId(int id) {
        figureId = id;
    }

    @Override
    public int getDropIndex() {
        return figureId;
    }

    @Override
    public int getFigureCount() {
        return blocks.size();
    }

    @Override
    public int getBlockCount() {
        return blocks.size();
    }

    @Override
    public piece.Figure getFigureAt(int index) {
        return blocks.get(index);
    }

    public piece.Figure getBlock(int index) {
        return blocks.get(index);
    }

    @Override
    public Vector2 getOffsetAt(int index) {
        return offsets.get(index);
    }

    public Vector2 getOffset(int index) {
        return offsets.get(index);
    }

    /** Centre of block index in the parent's coordinates. */
    @Override
    public float getPointX(int index) {
        return blockCentre(index).x;
    }

    @Override
    public float getPointY(int index) {
        return blockCentre(index).y;
    }

    private Vector2 blockCentre(int index) {
        piece.Figure block = blocks.get(index);
        return localToParentCoordinates(new Vector2(block.getX(Align.center), block.getY(Align.center)));
    }

    /** No stand-in is left behind in the tray while the figure is dragged. */
    @Override
    public piece.Figure getFigure() {
        return null;
    }

    @Override
    public Color getBlockColor() {
        return getColor();
    }

    @Override
    public float getCenterX() {
        return getX(Align.center);
    }

    @Override
    public float getCenterY() {
        return getY(Align.center);
    }

    public int getChildCount() {
        return getChildren().size;
    }

    /** Sizes the group to the box its blocks take up now. */
    public void updateBounds() {
        setSize(5 * blockSize, 5 * blockSize);
    }
}

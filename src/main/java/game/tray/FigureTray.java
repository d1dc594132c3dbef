/*
 * A scene2d group that shows a framed row of slots holding draggable figures, drawn from a
 * FigureSource loaded with hexagonal or square shapes. Layout runs in two steps: layout builds the
 * frame, and slots are built once the group is positioned (or by layout if the group already has a
 * non-zero position), together with parallel per-slot arrays of figure type and rotation count.
 * Figures are placed with a pop-in animation, dragged by touch listeners that report to a
 * FigureTrayListener, slid leftward into gaps and refilled. In rotate mode, taps rotate figures
 * instead of dragging them, and tray contents can be written to and read back from Preferences
 * under keys per game mode.
 */
package game.tray;

import java.util.ArrayList;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

import figure.Figure;
import figure.FigureSource;
import piece.Piece;

public class FigureTray extends Group {

    protected Image frame;
    protected TraySlot[] slots;

    /**
     * Figure type placed in each slot, indexed like slots; written as the slot's type key by
     * saveState.
     */
    private int[] slotFigureIds;
    /**
     * Rotation count per slot, cycled 0 to 3 by taps in rotate mode and reset to 0 when refill
     * fills the slot.
     */
    protected int[] slotRotations;

    /**
     * Last stage point of the active drag, shared by every figure's listener; each drag event
     * moves the figure by the difference and then stores the new point.
     */
    private float dragStartX = 0;
    private float dragStartY = 0;
    private boolean rotateMode = false;
    /**
     * Set when any figure rotates; cleared each time rotate mode is switched on.
     */
    private boolean rotated = false;
    ArrayList<Image> rotateIcons = new ArrayList<>();

    protected final MainScreen game;
    protected float scale;
    private final FigureTrayListener listener;
    protected final FigureSource figureSource;

    public FigureTray(MainScreen game, float scale, FigureTrayListener listener) {
        this.game = game;
        this.scale = scale;
        this.listener = listener;
        figureSource = new FigureSource();
        // The shape set depends on the board type in the shared game state.
        if (game.gameStateHolder.isHexa()) {
            figureSource.loadHexa(game.gameStateHolder);
        } else {
            figureSource.loadSquare(game.gameStateHolder);
        }
    }


    private void addRotateIcon(TraySlot slot) {
        Image icon = new Image(game.getTexture("rotateIcon"));
        icon.setSize(slot.getSize() * 0.25f, slot.getSize() * 0.25f);
        // Centred on the slot's centre point, a quarter of the slot size, translucent, and not
        // touchable so taps reach the figure underneath; it spins a full turn every 4 s.
        icon.setPosition(slot.getX(), slot.getY(), Align.center);
        icon.setColor(new Color(1, 1, 1, 0.6f));
        icon.setTouchable(Touchable.disabled);
        icon.setZIndex(1);
        icon.addAction(Actions.forever(Actions.rotateBy(-360f, 4f)));
        addActor(icon);
        rotateIcons.add(icon);
    }

    private Figure spawnFigure(Piece base, Color color) {
        Figure figure = createFigure(base, color);
        // Starts off the right edge at the frame's vertical centre; dropInto then moves it onto
        // its slot.
        figure.setPosition(game.getBaseWidth() + 50, frame.getY(Align.center), Align.center);
        addActor(figure);
        makeDraggable(figure);
        return figure;
    }

    private void clearRotateIcons() {
        for (Image icon : rotateIcons) icon.remove();
        rotateIcons.clear();
    }

    private void rotateFigure(Figure figure) {
        // Cycles the slot's count from 3 back to 0, otherwise adds one, then tells the figure and
        // the listener.
        if (slotRotations[figure.getSlot().slotIndex] == 3)
            slotRotations[figure.getSlot().slotIndex] = 0;
        else
            slotRotations[figure.getSlot().slotIndex]++;
        notifyFigureState(figure, false);
        rotated = true;
    }

    private void notifyFigureState(Figure figure, boolean immediate) {
        figure.setRotated(immediate);
        listener.onRotated(figure);
    }

    public void makeDraggable(Figure figure) {
        // Existing listeners on the figure and its children are cleared first so repeated calls do
        // not stack handlers; the figure itself then receives the touches.
        final float DRAG_LIFT = figure.getLiftHeight();
        figure.clearListeners();
        figure.setTouchable(Touchable.enabled);
        for (int i = 0; i < figure.getChildCount(); i++) figure.getChild(i).clearListeners();

        enableDrag(figure, figure, DRAG_LIFT);
    }

    public void layout(float areaWidth, float areaHeight) {
        buildFrame(areaWidth, areaHeight);
        setSize(areaWidth, areaHeight);
        // Slots need both the frame and a position; while the group's x or y is still zero, slot
        // creation waits for setPosition.
        if (getX() != 0 && getY() != 0)
            initSlots();
    }

    protected void buildFrame(float width, float height) {
        NinePatch ninePatch = new NinePatch(game.getTexture("ninePatchRect"), 32, 32, 32, 32);
        frame = new Image(ninePatch);
        frame.setSize(width * .98f, height * .98f);
        // alignment 2: anchored at the top
        frame.setPosition(game.getCenterX(), height - 5, Align.top);
        addActor(frame);
    }

    /**
     * Each call creates new slots and fresh zeroed type and rotation arrays sized to them.
     */
    protected void initSlots() {
        layoutSlots();
        slotFigureIds  = new int[slots.length];
        slotRotations  = new int[slots.length];
    }

    protected void layoutSlots() {
        slots = new TraySlot[3];
        // The middle slot sits at the centre x, the others one sidePadding to either side; e.g.
        // frame width 610 gives 200, so x = centre - 200, centre, centre + 200.
        float sidePadding = frame.getWidth() / 3.05f;
        // Screens with a ratio below 1.59 use a narrower spacing.
        if (game.getScreenRatio() < 1.59)
            sidePadding = frame.getWidth() / 3.7f;

        // Slots are square: at most 90% of the frame height and no wider than the column spacing.
        float slotSize = Math.min(frame.getHeight() * .9f, sidePadding);
        float startX = game.getCenterX() - sidePadding;

        for (int i = 0; i < slots.length; i++) {
            slots[i] = createSlot(i);
            slots[i].setSize(slotSize);
            slots[i].setPosition(startX, frame.getY(Align.center));
            startX += sidePadding;
        }
    }

    protected float dragScale(Figure figure) {
        // Drag size is a reference block size from the tray scale (8.7% for hexagonal boards, 10%
        // otherwise) divided by a fifth of the figure width; e.g. scale 500 on a square board with
        // width 250 gives 50 / 50 = 1.0.
        float blockSizeReference = game.gameStateHolder.isHexa() ? scale * 0.087f : scale * 0.1f;
        return blockSizeReference / (figure.getWidth() * 0.2f);
    }

    /**
     * Moves figures left into gaps and returns whether any moved. Once an empty slot has been
     * seen, each later occupied slot slides one step left, carrying its type and rotation; e.g.
     * [A, empty, B, C] becomes [A, B, C, empty].
     */
    protected boolean compactSlots() {
        boolean compacted = false;
        boolean hasEmpty = false;
        for (int i = 0; i < slots.length; i++) {
            if (slots[i].isEmpty()) {
                hasEmpty = true;
            } else if (hasEmpty && !slots[i].isEmpty()) {
                Figure moved = slots[i].detachFigure();
                slots[i - 1].slideTo(moved, 0);
                slotFigureIds[i - 1] = slotFigureIds[i];
                slotRotations[i - 1] = slotRotations[i];
                // The vacated slot's rotation is reset; its type entry stays until placeFigure
                // writes that slot again.
                slotRotations[i] = 0;
                compacted = true;
            }
        }
        return compacted;
    }

    protected Figure placeFigure(int figureType, int slotIndex, Color color, float animDelay) {
        // An occupant is detached and removed from the stage before the new figure takes its
        // place.
        if (!slots[slotIndex].isEmpty())
            slots[slotIndex].detachFigure().remove();
        Figure figure = spawnFigure(figureSource.getFigureAt(figureType), color);
        slots[slotIndex].dropInto(figure, animDelay);
        // Recorded so saveState can write the slot's type.
        slotFigureIds[slotIndex] = figureType;
        listener.onPlaced(figure, animDelay, figureType);
        return figure;
    }

    @Override
    public void setPosition(float x, float y, int alignment) {
        super.setPosition(x, y, alignment);
        // Repositioning after the frame exists rebuilds the slots at the new place.
        if (frame != null) initSlots();

    }

    public void setupChildren(Figure figure) {
        final float DRAG_LIFT = figure.getLiftHeight();
        figure.clearListeners();
        // Unlike makeDraggable, only the children take touches, and each child's listener drives
        // the whole figure.
        figure.setTouchable(Touchable.childrenOnly);
        for (int i = 0; i < figure.getChildCount(); i++)
            enableDrag(figure, figure.getChild(i), DRAG_LIFT);
    }

    public void addListenerToChildren(Figure figure, ClickListener listener) {
        for (int i = 0; i < figure.getChildCount(); i++)
            figure.getChild(i).addListener(listener);
    }

    public void refill(boolean firstOnly) {
        for (int i = 0; i < slots.length; i++) {
            // With firstOnly every slot gets type 0; a negative type from pickFigureType leaves
            // the slot as it is.
            int figureIndex = firstOnly ? 0 : pickFigureType();
            if (figureIndex < 0) continue;
            // Slots pop in one after another, e.g. at 0, 0.2 and 0.4 s with the base delay.
            float delay = slotDelay(i);
            fillSlot(figureIndex, i, delay);
            slotRotations[i] = 0;
        }
    }

    public void restore(Preferences preferences) {
        // Keys include the mode's ordinal, so each game mode keeps its own saved tray.
        int modeIndex = game.gameStateHolder.mode.ordinal();
        for (int i = 0; i < slots.length; i++) {
            // A missing key reads as type 0; -1, as written by saveState for an empty slot, clears
            // the slot.
            int figureTypeId = preferences.getInteger("tray_" + modeIndex + "_" + i, 0);
            if (figureTypeId < 0) {
                if (!slots[i].isEmpty()) slots[i].detachFigure().remove();
                continue;
            }

            // stored colours are read, but the active skin colour is applied below
            preferences.getFloat("tray_color_" + modeIndex + "_" + i + "_r", -1f);
            preferences.getFloat("tray_color_" + modeIndex + "_" + i + "_g", 0.95f);
            preferences.getFloat("tray_color_" + modeIndex + "_" + i + "_b", 0.16f);
            preferences.getFloat("tray_color_" + modeIndex + "_" + i + "_a", 1f);

            // Read without a default, so a missing id comes back as 0.
            int figureId = preferences.getInteger("tray_figure_id_" + modeIndex + "_" + i);
            // The figure is rebuilt with the active skin colour and pops in 0.2 s after the
            // previous slot.
            placeFigure(figureTypeId, i, game.activeSkin.getColor(), i * 0.2f).setFigureId(figureId);
            slotRotations[i] = preferences.getInteger("tray_rotate_" + modeIndex + "_" + i, 0);
            if (slotRotations[i] > 0) {
                // The saved count is replayed as that many setRotated(true) calls; it is zeroed if
                // the slot has no figure.
                for (int j = 0; j < slotRotations[i]; j++) {
                    if (slots[i].getFigure() == null) {
                        slotRotations[i] = 0;
                        break;
                    }
                    slots[i].getFigure().setRotated(true);
                }
            }
        }
    }

    public Figure addFigure(int index, Color color) {
        // Uses the first empty slot with a 0.1 s pop-in, or returns null when every slot is full.
        for (int i = 0; i < slots.length; i++)
            if (slots[i].isEmpty())
                return placeFigure(index, i, color, 0.1f);
        return null;
    }

    public void returnFigure(Figure figure) {
        // The figure must still have a slot; it snaps back there at once, and an extra 0.1 s
        // scale-to-1 action runs next to the drop's sequence.
        figure.getSlot().dropInto(figure, 0);
        figure.addAction(Actions.scaleTo(1, 1, .1f));
    }

    public void saveState(Preferences preferences) {
        int modeIndex = game.gameStateHolder.mode.ordinal();
        // Only the first three slots are written.
        for (int i = 0; i < 3; i++) {
            Figure f = slots[i].getFigure();
            if (f == null) {
                // -1 marks an empty slot; restore clears such slots.
                preferences.putInteger("tray_" + modeIndex + "_" + i, -1);
            } else {
                preferences.putInteger("tray_" + modeIndex + "_" + i, slotFigureIds[i]);
                preferences.putFloat("tray_color_" + modeIndex + "_" + i + "_r", f.getColor().r);
                preferences.putFloat("tray_color_" + modeIndex + "_" + i + "_g", f.getColor().g);
                preferences.putFloat("tray_color_" + modeIndex + "_" + i + "_b", f.getColor().b);
                preferences.putFloat("tray_color_" + modeIndex + "_" + i + "_a", f.getColor().a);
                preferences.putInteger("tray_rotate_" + modeIndex + "_" + i, slotRotations[i]);
                preferences.putInteger("tray_figure_id_" + modeIndex + "_" + i, f.getFigureId());
            }
        }
    }

    public void setRotateMode(boolean enabled) {
        rotateMode = enabled;
        // Switching on resets the rotated flag and marks each occupied slot with a spinning icon;
        // switching off removes all icons.
        if (enabled) {
            rotated = false;
            for (TraySlot slot : slots)
                if (!slot.isEmpty()) addRotateIcon(slot);
        } else {
            clearRotateIcons();
        }
    }

    public void compactAndRefill() {
        // New figures wait 0.2 s when any figure slid, otherwise they drop at once; only the first
        // three slots are checked.
        boolean compacted = compactSlots();
        for (int i = 0; i < 3; i++) {
            if (slots[i].isEmpty())
                fillSlot(figureSource.nextFigureType(), i, compacted ? 0.2f : 0.0f);
        }
    }

    private void enableDrag(Figure figure, Actor target, float dragLift) {
        // One listener per target; every one acts on the whole figure and shares the drag point
        // fields.
        target.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if (rotateMode) {
                    // only rotate a figure that has no running action
                    if (figure.getActions().size == 0) rotateFigure(figure);
                } else {
                    // Stops any pop-in or return animation before lifting.
                    figure.clearActions();
                    figure.toFront();
                    if (game.activeSkin.isActive())
                        figure.reshape();
                    game.playSound("vylet", .03f);
                    Vector2 local = figure.localToStageCoordinates(new Vector2(x, y));
                    dragStartX = local.x;
                    dragStartY = local.y;
                    float liftAmount = dragLift;
                    // A figure that has been moved to another parent is lifted only half as far.
                    if (figure.getParent() != FigureTray.this)
                        liftAmount *= 0.5f;
                    SequenceAction sequenceAction = Actions.sequence();
                    // Lifts and scales to drag size over 0.1 s, then reports onDropped to the
                    // listener once the lift ends.
                    sequenceAction.addAction(Actions.parallel(
                            Actions.moveBy(0, liftAmount, .1f),
                            Actions.scaleTo(dragScale(figure), dragScale(figure), .1f)));
                    sequenceAction.addAction(Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDropped(figure);
                        }
                    }));
                    figure.addAction(Actions.addAction(sequenceAction));
                }
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (!rotateMode) {
                    Vector2 local = figure.localToStageCoordinates(new Vector2(x, y));
                    // Moves by the stage-space change since the previous event, so the figure
                    // follows the finger instead of jumping to it.
                    figure.moveBy(local.x - dragStartX, local.y - dragStartY);
                    dragStartX = local.x;
                    dragStartY = local.y;
                    listener.onDragged(figure);
                }
                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Release is reported only outside rotate mode.
                if (!rotateMode)
                    listener.onReleased(figure);
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Receives tray events; onPlaced is optional with an empty default, while the drag, rotate,
     * lift-finished and release callbacks must be implemented.
     */
    public abstract static class FigureTrayListener {
        public void onPlaced(app.piece.Piece figure, float animDelay, int figureType) {
        }

        public abstract void onDragged(app.piece.Piece figure);

        public abstract void onRotated(app.piece.Piece figure);

        public abstract void onDropped(app.piece.Piece figure);

        public abstract void onReleased(app.piece.Piece figure);

    }

    @Override
    public float getWidth() {
        // Size is that of the frame, so it is only valid after layout has built it.
        return frame.getWidth();
    }

    @Override
    public float getHeight() {
        return frame.getHeight();
    }


    /**
     * Hooks for subclasses: figure construction at the first slot's size, slot type, next figure
     * type, per-slot pop delay, and slot filling with a null colour.
     */
    protected Figure createFigure(Piece base, Color color) { return new Figure(game, base, slots[0].getSize(), color); }
    protected TraySlot createSlot(int i) { return new TraySlot(i); }
    protected int pickFigureType() { return figureSource.nextFigureType(); }
    protected float slotDelay(int i) { return i * 0.2f; }
    protected void fillSlot(int figureIndex, int slotIndex, float delay) {
        placeFigure(figureIndex, slotIndex, null, delay);
    }

    public Figure getSlotFigure(int i) {
        return slots[i].getFigure();
    }

    public boolean isRotated() {
        return rotated;
    }

    /**
     * The following methods are one-line aliases of the methods above.
     */
    public void refillPieces(boolean firstOnly) { refill(firstOnly); }

    public boolean hasRotatedPiece() { return isRotated(); }

    public void loadState(Preferences preferences) { restore(preferences); }

    public void afterPiecePlaced() { compactAndRefill(); }

    /**
     * Casts, so a piece that is not a Figure throws ClassCastException.
     */
    public void returnPiece(app.piece.Piece piece) { returnFigure((Figure) piece); }

    public Figure getPiece(int i) { return getSlotFigure(i); }

    /**
     * The group's own y, not the frame's.
     */
    public float getTrayY() { return getY(); }
}

/*
 * A tray driven by one picture level's data: figure types and figure ids are queued from that data
 * and handed out in order, one type per filled slot and, while ids last, one id per created
 * figure. It lays out four slots in a row, or eight in two rows when the level has five or more
 * types, and pops figures in at 0.1 s steps. Once the type queue runs dry, refills leave slots as
 * they are, and compacting here brings in no new figures. Saving and restoring do nothing, so this
 * tray's contents are not persisted.
 */
package game.tray;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.welmetia.blockpuzzlegame.MainScreen;

import app.puzzle.picture.PictureLoader;

import figure.Figure;
import piece.Piece;

public class ExtendedFigureTray extends FigureTray {
    /**
     * Remaining figure types, front first; pickFigureType removes from index 0.
     */
    private Array<Integer> pendingFigureTypes = new Array<>();
    private Array<Integer> figureIds = new Array<>();

    private final PictureLoader.PictureData levelConfig;

    public ExtendedFigureTray(MainScreen game, float scale, PictureLoader.PictureData picData,
                              FigureTrayListener listener) {
        super(game, scale, listener);
        this.levelConfig = picData;
        figureIds.addAll(picData.values);
        pendingFigureTypes.addAll(picData.types);
    }

    // consumes the next queued figure id, if any
    protected void applyFixedFigure(Figure figure) {
        if (figureIds.size > 0)
            figure.setFigureId(figureIds.removeIndex(0).intValue());
    }

    public int countOccupiedSlots() {
        int count = 0;
        for (int i = 0; i < this.slots.length; i++) if (!slots[i].isEmpty()) count++;
        return count;
    }

    @Override
    protected void buildFrame(float width, float height) {
        NinePatch ninePatch = new NinePatch(game.getTexture("ninePatchRect"), 32, 32, 32, 32);
        frame = new Image(ninePatch);
        // Slightly smaller than the base tray's 98% frame.
        frame.setSize(width * .97f, height * .97f);
        // alignment 2: anchored at the top
        frame.setPosition(game.getCenterX(), height - 5, Align.top);
        addActor(frame);
    }

    // 4 slots in one row for fewer than 5 types, else 8 slots in two rows
    @Override
    protected void layoutSlots() {
        if (levelConfig.types.size < 5)
            slots = new TraySlot[4];
        else
            slots = new TraySlot[8];

        // Four columns centred on the centre x, at -1.5, -0.5, +0.5 and +1.5 sidePadding.
        float sidePadding = frame.getWidth() / 4.2f;
        // Screens with a ratio below 1.59 get a slightly narrower column spacing.
        if (game.getScreenRatio() < 1.59)
            sidePadding = frame.getWidth() / 4.28f;

        float slotSize = frame.getHeight() * .5f;
        if (sidePadding < slotSize) slotSize = sidePadding;
        float yGap = frame.getHeight() * 0.48f;
        // With fewer than five types there is a single row: slots may grow up to 98% of the frame
        // height, still capped by the column spacing, and there is no row offset.
        if (levelConfig.types.size < 5) {
            slotSize = frame.getHeight() * .98f;
            if (sidePadding < slotSize) slotSize = sidePadding;
            yGap = 0;
        }
        float startX = game.getCenterX() - 1.5f*sidePadding;
        // Row one sits half a gap above the frame centre and row two half a gap below; e.g. frame
        // height 200 gives yGap 96, so rows at centre + 48 and centre - 48.
        float startY = frame.getY(Align.center) + 0.5f * yGap;


        for (int i = 0; i < slots.length; i++) {
            slots[i] = createSlot(i);
            slots[i].setSize(slotSize);
            slots[i].setPosition(startX, startY);
            startX += sidePadding;
            // After the fourth slot, x returns to the first column and y drops by one gap; with
            // four slots the loop ends here anyway.
            if (i == 3) {
                startY -= yGap;
                startX = game.getCenterX() - 1.5f*sidePadding;
            }
        }
    }

    @Override
    protected int pickFigureType() {
        // Returns -1 once the queue is empty, which makes refill skip the slot.
        return pendingFigureTypes.size > 0 ? pendingFigureTypes.removeIndex(0).intValue() : -1;
    }

    @Override
    public void returnFigure(Figure figure) {
        TraySlot slot = figure.getSlot();
        // A figure without a slot goes to the first empty slot, getting fresh drag listeners and
        // being re-parented to the tray; if no slot is empty it is left where it is.
        if (slot == null) {
            for (int i = 0; i < slots.length; i++) {
                if (slots[i].isEmpty()) {
                    slot = slots[i];
                    makeDraggable(figure);
                    figure.remove();
                    addActor(figure);
                    break;
                }
            }
        }
        if (slot != null) {
            slot.dropInto(figure, 0);
            figure.addAction(Actions.scaleTo(1, 1, .1f));
        }
    }

    @Override
    public void restore(Preferences preferences) {
    }


    @Override
    protected Figure createFigure(Piece base, Color color) {
        // The anonymous subclass takes the next queued id when the figure calls onInit, so ids are
        // consumed in figure creation order.
        return new Figure(game, base, slots[0].getSize(), color){@Override protected void onInit() {applyFixedFigure(this);}};
    }

    @Override
    protected TraySlot createSlot(int i) {
        return new AnimatedTraySlot(i);
    }

    @Override
    protected float slotDelay(int i) {
        return i*0.1f;
    }

    @Override
    public void saveState(Preferences preferences) {
    }

    @Override
    public void compactAndRefill() {
        // Only slides figures left; no new figures are drawn.
        compactSlots();
    }
}

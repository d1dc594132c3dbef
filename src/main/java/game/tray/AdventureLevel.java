/*
 * A tray that deals a preset sequence of figure types before falling back to the shared source.
 * The constructor copies the level's figure list into a queue that pickFigureType drains from the
 * front. saveState and restore first let the superclass handle its own state, then persist the
 * rest of the queue and the special code and place of each occupied slot's figure. Every figure is
 * a SpecialFigure whose creation calls the onSpecialCreated hook.
 */
package game.tray;

import java.util.Iterator;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import figure.Figure;
import piece.Piece;
import figures.SpecialFigure;
import app.puzzle.picture.LevelLoader;
import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * Deals the level's figure types from queuedTypes first, then falls back to figureSource.
 */
public class AdventureLevel extends FigureTray {

    /**
     * Index 0 is the next type dealt; entries are removed as they are used.
     */
    private Array<Integer> queuedTypes = new Array<>();

    public AdventureLevel(MainScreen game, float baseHeight, LevelLoader.LevelData data, FigureTrayListener listener) {
        super(game, baseHeight, listener);
        // Types are copied one by one, so dealing from the queue never shrinks data.figures
        // itself.
        for (Integer figureType : data.figures) {
            queuedTypes.add(figureType);
        }
    }

    @Override
    protected void buildFrame(float width, float height) {
        NinePatch patch = new NinePatch(game.getTexture("ninePatchRect"), 32, 32,
                32, 32);
        frame = new Image(patch);
        frame.setSize(width * 0.97f, height * 0.97f);
        // The frame is 97% of the tray size, centred on the screen's x centre, with its top edge 5
        // units below the tray height.
        frame.setPosition(game.getCenterX(), height - 5, Align.top);

        addActor(frame);
    }

    @Override
    protected int pickFigureType() {
        // Once queuedTypes is exhausted, types come from figureSource like a standard level.
        if (queuedTypes.size > 0) {
            // removeIndex(0) shifts the rest forward: with a queue of 4, 7, 2 this returns 4 and
            // leaves 7, 2.
            return queuedTypes.removeIndex(0);
        } else {
            return figureSource.nextFigureType();
        }
    }

    @Override
    public void restore(Preferences prefs) {
        super.restore(prefs);
        // The queue is cleared before reading, so types from the constructor are not kept
        // alongside the saved ones; a missing count reads as 0 and leaves it empty.
        queuedTypes.clear();
        int numFigures = prefs.getInteger("advanture_numFirst", 0);
        for (int i = 0; i < numFigures; i++) {
            queuedTypes.add(prefs.getInteger("advanture_numFirst_" + i));
        }

        // Runs after super.restore so the slots already hold restored figures; the cast relies on
        // createFigure producing SpecialFigure. A code of 0, also the default for a missing key,
        // applies nothing.
        for (int i = 0; i < slots.length; i++) {
            if (slots[i].getFigure() != null) {
                SpecialFigure fig = (SpecialFigure) slots[i].getFigure();
                int special = prefs.getInteger("advanture_specialcode_" + i, 0);
                int specialplace = prefs.getInteger("advanture_specialcode_place_" + i, 0);
                if (special > 0) {
                    fig.applySpecial(special, specialplace);
                }
            }
        }
    }

    @Override
    public void saveState(Preferences prefs) {
        super.saveState(prefs);
        // The count is written first, and restore reads exactly that many indexed keys, so entries
        // at higher indices from an earlier, longer save are never read.
        prefs.putInteger("advanture_numFirst", queuedTypes.size);
        if (queuedTypes.size > 0) {
            Iterator<Integer> iterator = queuedTypes.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Integer type = iterator.next();
                prefs.putInteger("advanture_numFirst_" + index, type);
                index++;
            }
        }
        // Keys are per slot index and are written only for occupied slots, matching restore, which
        // reads them only for slots holding a figure.
        for (int i = 0; i < slots.length; i++) {
            if (slots[i].getFigure() != null) {
                SpecialFigure fig = (SpecialFigure) slots[i].getFigure();
                int specialCode = fig.getSpecialCode();
                int specialPlace = fig.getSpecialPlace();
                prefs.putInteger("advanture_specialcode_" + i, specialCode);
                prefs.putInteger("advanture_specialcode_place_" + i, specialPlace);
            }
        }
    }

    /**
     * Called from every SpecialFigure's onCreated; empty here, so subclasses can react to each new
     * figure.
     */
    protected void onSpecialCreated(SpecialFigure fig) {
    }
    @Override
    public void compactAndRefill() {
        // Checks slots 0 to 2, resets the rotation of each empty one to 0, and refills only when
        // all three are empty, so a partly used tray is not topped up.
        boolean allEmpty = true;
        for (int slot = 0; slot < 3; slot++) {
            if (!slots[slot].isEmpty()) {
                allEmpty = false;
            } else {
                slotRotations[slot] = 0;
            }
        }
        if (allEmpty) {
            refill(false);
        }
    }

    @Override
    protected Figure createFigure(Piece piece, Color color) {
        // The anonymous subclass routes onCreated back to this tray; every figure is sized from
        // slot 0.
        return new SpecialFigure(game, piece, slots[0].getSize(), color) {
            @Override
            protected void onCreated() {
                AdventureLevel.this.onSpecialCreated(this);
            }
        };
    }

    @Override
    protected TraySlot createSlot(int which) {
        return new AnimatedTraySlot(which);
    }


}

/*
 * A tray level that takes every figure type from figureSource with no preset sequence. Its frame
 * is a nine-patch image at 97% of the tray size hung from the top, and it refills only once all
 * three slots are empty.
 */
package game.tray;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

public class StandardLevel extends FigureTray {

    @Override
    protected void buildFrame(float width, float height) {
        NinePatch patch = new NinePatch(game.getTexture("ninePatchRect"), 32, 32,
                32, 32);
        frame = new Image(patch);
        frame.setSize(width * 0.97f, height * 0.97f);
        frame.setPosition(game.getCenterX(), height - 5, Align.top);

        addActor(frame);
    }

    @Override
    public void compactAndRefill() {
        boolean allEmpty = true;
        // Empty slots have their rotation reset to 0 while scanning; any occupied slot blocks the
        // refill.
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

    public StandardLevel(MainScreen game, float baseHeight, FigureTrayListener listener) {
        super(game, baseHeight, listener);
    }

    @Override
    protected TraySlot createSlot(int which) {
        return new AnimatedTraySlot(which);
    }

    @Override
    protected int pickFigureType() {
        return figureSource.nextFigureType();
    }


}

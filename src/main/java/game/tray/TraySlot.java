/*
 * Holds one slot's centre point, size and current figure, and animates figures into it either by
 * sliding them from where they are or by popping them in at its centre. Both entry methods cancel
 * the figure's running actions and link slot and figure to each other.
 */
package game.tray;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import figure.Figure;

public class TraySlot {

    /**
     * Slot centre, used with centre alignment when placing figures.
     */
    protected float posX, posY;
    private float size;
    protected Figure figure = null;
    protected int slotIndex;

    public TraySlot(int i) {
        slotIndex = i;
    }

    public void slideTo(Figure figure, float delay) {
        figure.clearActions();
        DelayAction wait = Actions.delay(delay);
        // After the delay the figure glides to the slot centre over 0.3 s.
        wait.setAction(Actions.moveToAligned(posX, posY, Align.center, 0.3f));
        figure.addAction(wait);
        figure.setSlot(this);
        this.figure = figure;
    }

    public void dropInto(Figure figure, float delay) {
        figure.clearActions();
        figure.setPosition(posX, posY, Align.center);
        // Starts at zero scale so the sequence can grow it, overshooting to 1.1 before settling at
        // 1.
        figure.setScale(0);
        SequenceAction sequence = Actions.sequence();
        sequence.addAction(Actions.delay(delay));
        sequence.addAction(Actions.scaleTo(1.1f,1.1f,0.25f));
        sequence.addAction(Actions.scaleTo(1f,1f,0.05f));
        figure.addAction(Actions.addAction(sequence));
        figure.setSlot(this);
        this.figure = figure;
    }

    public void setPosition(float x, float y) {
        posX = x;
        posY = y;
    }

    /**
     * Unlinks both sides; the slot must be occupied, since an empty slot would leave f null.
     */
    public Figure detachFigure() {
        Figure f = figure;
        figure = null;
        f.setSlot(null);
        return f;
    }

    public float getX() {
        return posX;
    }

    public float getY() {
        return posY;
    }

    public Figure getFigure() {
        return figure;
    }

    public float getSize() {
        return size;
    }

    public boolean isEmpty() {
        return figure == null;
    }

    public void setSize(float size) {
        this.size = size;
    }
}

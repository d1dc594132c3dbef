/*
 * A tray slot whose drop animation matches the base slot's: the figure is centred on the slot at
 * zero scale, then after the given delay grows to 1.1 over 0.25 s and settles to 1 over 0.05 s.
 */
package game.tray;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import figure.Figure;

public class AnimatedTraySlot extends TraySlot{
    public AnimatedTraySlot(int i) {
        super(i);
    }

    @Override
    public void dropInto(Figure figure, float delay) {
        figure.clearActions();
        figure.setPosition(posX, posY, Align.center);
        SequenceAction sequence = Actions.sequence();
        sequence.addAction(Actions.delay(delay));
        figure.setScale(0);
        sequence.addAction(Actions.scaleTo(1.1f,1.1f,0.25f));
        sequence.addAction(Actions.scaleTo(1f,1f,0.05f));
        figure.addAction(Actions.addAction(sequence));
        figure.setSlot(this);
        this.figure = figure;
    }
}

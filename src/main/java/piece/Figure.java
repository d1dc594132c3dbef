package piece;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

import game.figure.FigureCell;

/**
 * One block of a figure on a board cell. It carries the figure's code (a gem id, or 0) and the id
 * of the drop it came with. Its fill color is the one set through setColor; setFillColor only tints it
 * until resetState.
 */
public class Figure extends FigureCell {

    protected MainScreen game;
    private int code = 0;
    private int figureId = 0;
    private Color fillColor = new Color(Color.WHITE);

    public Figure(MainScreen game, TextureRegion texture) {
        super(texture);
        this.game = game;
    }

    public int getCode() {
        return code;
    }

    /** A gem code (above 0) shows the gem on the block. */
    public void setCode(int code) {
        this.code = code;
        if (code > 0)
            applySkin(game.getTexture("gem_" + code));
    }

    @Override
    public int getIndex() {
        return code;
    }

    @Override
    public int getFigureId() {
        return figureId;
    }

    public void setFigureId(int figureId) {
        this.figureId = figureId;
    }

    /**
     * Shrinks and fades the block after the delay, then runs onDone.
     */
    public void removeAnimated(float delay, Runnable onDone) {
        setOrigin(Align.center);
        SequenceAction sequence = Actions.sequence();
        sequence.addAction(Actions.delay(delay));
        sequence.addAction(Actions.parallel(Actions.scaleTo(0, 0, 0.25f), Actions.fadeOut(0.25f)));
        sequence.addAction(Actions.run(onDone));
        addAction(sequence);
    }

    /**
     * Flies the block's centre to destination, then runs onDone.
     */
    public void moveTo(Vector2 destination, Runnable onDone) {
        SequenceAction sequence = Actions.sequence();
        sequence.addAction(Actions.moveToAligned(destination.x, destination.y, Align.center, 0.3f));
        sequence.addAction(Actions.run(onDone));
        addAction(sequence);
    }

    public void resetState() {
        super.setColor(fillColor);
    }

    @Override
    public void setColor(Color color) {
        fillColor = new Color(color);
        super.setColor(color);
    }

    public void setFillColor(Color color) {
        super.setColor(color);
    }

    public Color getFillColor() {
        return fillColor;
    }

    public void applySkin(TextureRegion skin) {
        setDrawable(new TextureRegionDrawable(skin));
    }

    public void discard() {
        remove();
    }

    protected void onRemoved() {
    }

    @Override
    public boolean remove() {
        boolean removed = super.remove();
        onRemoved();
        return removed;
    }
}

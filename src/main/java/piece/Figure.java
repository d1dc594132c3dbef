package piece;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.welmetia.blockpuzzlegame.MainScreen;

import game.figure.FigureCell;
import t2.a_2;
import t2.q_2;
import v2.i_2;

/**
 * One block of a figure on a board cell. It carries the figure's code (a gem id, or 0) and the id
 * of the drop it came with. Its fill color is the one set through d0; setFillColor only tints it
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
        g0(1);
        q_2 sequence = a_2.y();
        sequence.h(a_2.f(delay));
        sequence.h(a_2.n(a_2.w(0, 0, 0.25f), a_2.h(0.25f)));
        sequence.h(a_2.t(onDone));
        g(sequence);
    }

    /**
     * Flies the block's centre to destination, then runs onDone.
     */
    public void moveTo(Vector2 destination, Runnable onDone) {
        q_2 sequence = a_2.y();
        sequence.h(a_2.l(destination.x, destination.y, 1, 0.3f));
        sequence.h(a_2.t(onDone));
        g(sequence);
    }

    public void resetState() {
        super.d0(fillColor);
    }

    @Override
    public void d0(Color color) {
        fillColor = new Color(color);
        super.d0(color);
    }

    public void setFillColor(Color color) {
        super.d0(color);
    }

    public Color getFillColor() {
        return fillColor;
    }

    public void applySkin(TextureRegion skin) {
        z0(new i_2(skin));
    }

    public void discard() {
        V();
    }

    protected void onRemoved() {
    }

    @Override
    public boolean V() {
        boolean removed = super.V();
        onRemoved();
        return removed;
    }
}

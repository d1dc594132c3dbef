package game.figure;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import u2.d_2;

/**
 * The picture-puzzle board's name for one block of a figure (piece.Figure): getIndex is the
 * block's code.
 */
public abstract class FigureCell extends d_2 {

    public FigureCell(TextureRegion texture) {
        super(texture);
    }

    public abstract int getIndex();

    public abstract int getFigureId();
}

package game.figure;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The picture-puzzle board's name for one block of a figure (piece.Figure): getIndex is the
 * block's code.
 */
public abstract class FigureCell extends Image {

    public FigureCell(TextureRegion texture) {
        super(texture);
    }

    public abstract int getIndex();

    public abstract int getFigureId();
}

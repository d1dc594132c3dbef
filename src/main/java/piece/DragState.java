package piece;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * What the board needs of a figure being dragged over it (figure.Figure is the figure itself):
 * its blocks, each block's offset from block 0, and where block 0 is.
 */
public abstract class DragState extends Group {

    public abstract int getFigureCount();

    public abstract Figure getFigureAt(int index);

    public abstract Vector2 getOffsetAt(int index);

    public abstract float getPointX(int index);

    public abstract float getPointY(int index);

    public abstract Figure getFigure();

    public abstract int getDropIndex();
}

package selection;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import u2.d_2;

/**
 * An item dragged over the board that selects the area of cells around the cell under its centre:
 * getAreaWidth columns by getAreaHeight rows.
 */
public abstract class TouchSelection extends d_2 {

    public TouchSelection(TextureRegion texture) {
        super(texture);
    }

    public abstract int getAreaWidth();

    public abstract int getAreaHeight();
}

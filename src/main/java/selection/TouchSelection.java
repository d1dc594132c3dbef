package selection;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * An item dragged over the board that selects the area of cells around the cell under its centre:
 * getAreaWidth columns by getAreaHeight rows.
 */
public abstract class TouchSelection extends Image {

    public TouchSelection(TextureRegion texture) {
        super(texture);
    }

    public abstract int getAreaWidth();

    public abstract int getAreaHeight();
}

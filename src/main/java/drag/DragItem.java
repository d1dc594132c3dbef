package drag;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import selection.TouchSelection;

/**
 * The item an ItemPanel holds and lets the player drag (app.bomb.BombItem is the item itself).
 */
public abstract class DragItem extends TouchSelection {

    public DragItem(TextureRegion texture) {
        super(texture);
    }
}

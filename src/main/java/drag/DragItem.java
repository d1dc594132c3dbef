package drag;

import a2.m_2;
import selection.TouchSelection;

/**
 * The item an ItemPanel holds and lets the player drag (app.bomb.BombItem is the item itself).
 */
public abstract class DragItem extends TouchSelection {

    public DragItem(m_2 texture) {
        super(texture);
    }
}

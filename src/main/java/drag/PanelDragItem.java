package drag;

import com.welmetia.blockpuzzlegame.MainScreen;

import app.bomb.BombItem;

/**
 * The bomb an ItemPanel offers.
 */
public class PanelDragItem extends BombItem {

    public PanelDragItem(MainScreen game) {
        super(game);
    }
}

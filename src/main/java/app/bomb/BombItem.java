package app.bomb;

import com.welmetia.blockpuzzlegame.MainScreen;

import drag.DragItem;
import t2.a_2;
import t2.q_2;

/**
 * The bomb booster: dropped on the board it selects the 3x3 cells around the cell under it, and
 * playExplosion blows it up before the listener clears them.
 */
public class BombItem extends DragItem {

    protected final MainScreen game;

    public BombItem(MainScreen game) {
        super(game.getTexture("dinamitePicture"));
        this.game = game;
    }

    @Override
    public int getAreaWidth() {
        return 3;
    }

    @Override
    public int getAreaHeight() {
        return 3;
    }

    /** Swells and fades the bomb with the explosion sound, then calls onExploded. */
    public void playExplosion(final ExplodeListener listener) {
        game.playSound("explose", 0.5f);
        g0(1);
        q_2 sequence = a_2.y();
        sequence.h(a_2.n(a_2.w(1.6f, 1.6f, 0.2f), a_2.h(0.2f)));
        sequence.h(a_2.t(new Runnable() {
            @Override
            public void run() {
                listener.onExploded();
            }
        }));
        g(sequence);
    }

    public abstract static class ExplodeListener {
        public abstract void onExploded();
    }
}

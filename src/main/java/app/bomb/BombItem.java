package app.bomb;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

import drag.DragItem;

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
        setOrigin(Align.center);
        SequenceAction sequence = Actions.sequence();
        sequence.addAction(Actions.parallel(Actions.scaleTo(1.6f, 1.6f, 0.2f), Actions.fadeOut(0.2f)));
        sequence.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                listener.onExploded();
            }
        }));
        addAction(sequence);
    }

    public abstract static class ExplodeListener {
        public abstract void onExploded();
    }
}

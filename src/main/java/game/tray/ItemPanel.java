/*
 * A framed panel holding one draggable item: setFrameSize builds the frame, initItem creates the
 * item centred in it, and touch listeners lift, move and release the item while reporting each
 * stage to an ItemPanelListener. Position queries and setPosition are routed to the frame, so the
 * panel's reported place is the frame's place. The frame must be created before positioning the
 * panel or creating the item.
 */
package game.tray;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

import drag.DragItem;
import drag.PanelDragItem;

public class ItemPanel extends Group {

    private Image frame;
    /**
     * The one live item; createDragItem replaces it, removing the previous one from the stage.
     */
    private app.bomb.BombItem dragItem;
    protected final MainScreen game;
    private final ItemPanelListener listener;
    /**
     * Stage point of the last touch event, used to move the item by deltas.
     */
    private float dragX = 0;
    private float dragY = 0;

    public ItemPanel(MainScreen game, ItemPanelListener listener) {
        this.game = game;
        this.listener = listener;

    }

    private void createDragItem() {
        if (dragItem != null) dragItem.remove();
        dragItem = new PanelDragItem(game);
        // The item is square at 60% of the frame height, centred on the frame and nudged down by a
        // tenth of its size.
        float size = frame.getHeight() * .6f;
        dragItem.setSize(size, size);
        dragItem.setPosition(frame.getX(Align.center), frame.getY(Align.center) - size * 0.1f, Align.center);
        dragItem.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.playSound("vylet", .03f);
                Vector2 local = dragItem.localToStageCoordinates(new Vector2(x, y));
                dragX = local.x;
                dragY = local.y;
                SequenceAction sequenceAction = Actions.sequence();
                // Lift distance is half of the group's height, read through getHeight, which this
                // class does not override.
                float liftAmount = getHeight() * .5f;
                sequenceAction.addAction(Actions.moveBy(0, liftAmount, .1f));
                // onDropped fires once the 0.1 s lift has finished.
                sequenceAction.addAction(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDropped(dragItem);
                    }
                }));
                dragItem.addAction(Actions.addAction(sequenceAction));
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                Vector2 local = dragItem.localToStageCoordinates(new Vector2(x, y));
                // Moves by the stage-space change since the previous event, then stores the new
                // point.
                dragItem.moveBy(local.x - dragX, local.y - dragY);
                dragX = local.x;
                dragY = local.y;
                listener.onDragged(dragItem);
                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                listener.onReleased(dragItem);
                super.touchUp(event, x, y, pointer, button);
            }
        });

        addActor(dragItem);
    }

    public void setFrameSize(float width, float height) {
        // Each call creates a new frame actor of the given size at the group's origin.
        NinePatch ninePatch = new NinePatch(game.getTexture("ninePatchRect"), 32, 32, 32, 32);
        frame = new Image(ninePatch);
        frame.setSize(width, height);
        addActor(frame);
    }

    @Override
    public float getX() {
        return frame.getX();
    }

    @Override
    public float getX(int align) {
        return frame.getX(align);
    }

    @Override
    public float getY() {
        return frame.getY();
    }

    @Override
    public float getY(int align) {
        return frame.getY(align);
    }

    public void initItem() {
        createDragItem();
    }

    @Override
    public void setPosition(float x, float y, int align) {
        // Only the frame moves; the group and an existing item keep their coordinates.
        frame.setPosition(x, y, align);
    }

    /**
     * Callbacks for the item's lift-finished, drag and release events; all three must be
     * implemented.
     */
    public abstract static class ItemPanelListener {
        public abstract void onDragged(app.bomb.BombItem dragItem);

        public abstract void onDropped(app.bomb.BombItem dragItem);

        public abstract void onReleased(app.bomb.BombItem dragItem);
    }
}

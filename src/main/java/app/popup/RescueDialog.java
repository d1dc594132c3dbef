/*
 * Shows a full-screen popup with one picture inside a frame over a grey backdrop, which closes
 * when the frame is tapped. showPicture adds the backdrop, then the picture centered on the scaled
 * screen, then the frame, in that order so each draws over the last.
 */
package app.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;
import com.ray3k.tenpatch.TenPatchDrawable;

import label.PopupBase;

public class RescueDialog extends PopupBase {
    /**
     * Each call adds a new set of actors; a base width of 800 makes the picture 560 square.
     */
    public void showPicture(String textureName) {
        Actor fadeBackground = new Image(game.getTexture("dialogFadeBack"));
         fadeBackground.setSize(game.getBaseWidth(),game.getScaledHeight());
        addActor(fadeBackground);
        float iconSize=game.getBaseWidth()*.7f;
        Actor rescueIcon=new Image(game.getTexture(textureName));

        rescueIcon.setSize(iconSize,iconSize);
        rescueIcon.setPosition(game.getCenterX(),game.getScaledCenterY(),Align.center);
        // The picture ignores touches; the frame above it handles taps.
        rescueIcon.setTouchable(Touchable.disabled);
        addActor(rescueIcon);

        // The frame is 13% larger than the icon and sits 1% of its size lower. A base width of
        // 800 gives an icon of 560, a frame of 632.8 and a shift of 6.3.
        float frameSize=iconSize*1.13F;
        TenPatchDrawable frameDrawable = game.getTenPatch("rescueRect10");
        Actor frame=new Image(frameDrawable);
        frame.setSize(frameSize,frameSize);
        frame.setOrigin(Align.center);
        frame.setPosition(rescueIcon.getX(Align.center),rescueIcon.getY(Align.center)-(frameSize*0.01f),Align.center);
        // tapping the frame closes the dialog
        frame.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Removes the whole dialog, backdrop included, from its parent.
                RescueDialog.this.remove();
            }
        });
        addActor(frame);

    }

    public RescueDialog(MainScreen context) {
        super(context);
    }
}

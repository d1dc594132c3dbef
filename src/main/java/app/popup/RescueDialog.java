package app.popup;

import com.welmetia.blockpuzzlegame.MainScreen;
import com.ray3k.tenpatch.TenPatchDrawable;

import label.PopupBase;
import s2.f_2;
import s2.i_2;

public class RescueDialog extends PopupBase {
    /**
     * Builds the dialog from three layers: the fade backdrop, the icon named by textureName, and a
     * frame sized from the icon. The frame carries the only listener in this dialog.
     */
    public void showPicture(String textureName) {
        s2.b_2 fadeBackground = new u2.d_2(game.getTexture("dialogFadeBack"));
         fadeBackground.n0(game.getBaseHeight(),game.getScaledHeight());
        x0(fadeBackground);
        float iconSize=game.getBaseHeight()*.7f;
        s2.b_2 rescueIcon=new u2.d_2(game.getTexture(textureName));

        rescueIcon.n0(iconSize,iconSize);
        rescueIcon.j0(game.getBaseWidth(),game.getScaledCenterY(),1);
        rescueIcon.p0(i_2.disabled);
        x0(rescueIcon);

        // The frame is 13% larger than the icon and sits 1% of its size lower. A base height of
        // 800 gives an icon of 560, a frame of 632.8 and a shift of 6.3.
        float frameSize=iconSize*1.13F;
        TenPatchDrawable frameDrawable = game.getTenPatch("rescueRect10");
        s2.b_2 frame=new u2.d_2(frameDrawable);
        frame.n0(frameSize,frameSize);
        frame.g0(1);
        frame.j0(rescueIcon.G(1),rescueIcon.I(1)-(frameSize*0.01f),1);
        // tapping the frame closes the dialog
        frame.h(new v2.b_2() {
            @Override
            public void l(f_2 event, float x, float y) {
                RescueDialog.this.V();
            }
        });
        x0(frame);

    }

    public RescueDialog(MainScreen context) {
        super(context);
    }
}

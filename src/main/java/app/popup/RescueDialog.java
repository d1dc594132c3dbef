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
        float rect_size=iconSize*1.13F;
        TenPatchDrawable ten = game.getTenPatch("rescueRect10");
        s2.b_2 ret=new u2.d_2(ten);
        ret.n0(rect_size,rect_size);
        ret.g0(1);
        ret.j0(rescueIcon.G(1),rescueIcon.I(1)-(rect_size*0.01f),1);
        // tapping the frame closes the dialog
        ret.h(new v2.b_2() {
            @Override
            public void l(f_2 event, float x, float y) {
                RescueDialog.this.V();
            }
        });
        x0(ret);

    }

    public RescueDialog(MainScreen context) {
        super(context);
    }
}

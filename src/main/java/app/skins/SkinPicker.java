package app.skins;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

import app.popup.Button;
import app.popup.DialogScreen;
import skins.SkinManager;

/**
 * Popup listing the block skins, one button each. A free or bought skin becomes active on a tap;
 * a skin with a price is bought with coins first, and only when the coins cover it.
 */
public class SkinPicker extends DialogScreen {

    public SkinPicker(MainScreen game) {
        super(game);
        buildWindow();
    }

    @Override
    protected void buildContent() {
        SkinManager skins = game.skinManager;
        float width = window.getWidth() * 0.6f;
        float height = width * 0.33f;
        float y = window.getY(Align.top) - window.getHeight() * 0.25f;
        for (int i = 0; i < skins.getSkinCount(); i++) {
            final int index = i;
            Button button = new Button(game, skins.getButtonName(i));
            button.setSize(width, height);
            button.setPosition(window.getX(Align.center), y, Align.center);
            if (skins.getPrice(i) > 0)
                button.setLabelDefault(skins.getPrice(i) + "");
            if (i == skins.getActiveIndex())
                button.setColor(Color.GOLD);
            button.setClickListener(() -> choose(index));
            addActor(button);
            y -= height * 1.3f;
        }
    }

    private void choose(int index) {
        SkinManager skins = game.skinManager;
        if (skins.getPrice(index) > 0) {
            game.buySkin(index);
            if (game.progress.skinPrices[index] > 0)
                return;
            skins.setPrice(index, 0);
        }
        game.setActiveSkin(index);
        remove();
    }
}

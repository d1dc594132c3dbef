/*
 * Five strong tints on the blockColored texture. isTinted is true and getTint gives the first.
 * getColor maps a Math.random() value in [0,1) to indexes 0 to 4; for example, 0.99 gives 4.
 */
package skins;

import com.badlogic.gdx.graphics.Color;
import com.welmetia.blockpuzzlegame.MainScreen;

/** White blocks tinted in strong colors. */
public class ColoredSkin extends BlockSkin {

    private static final Color[] COLORS = {new Color(0.95f, 0.3f, 0.25f, 1), new Color(0.2f, 0.6f, 0.95f, 1),
            new Color(0.25f, 0.8f, 0.3f, 1), new Color(0.95f, 0.75f, 0.1f, 1), new Color(0.7f, 0.35f, 0.9f, 1)};

    public ColoredSkin(MainScreen game) {
        super(game);
    }

    @Override
    public String getName() {
        return "blockColored";
    }

    @Override
    protected Color[] getColors() {
        return COLORS;
    }
}

/*
 * Five light tints, so isTinted is true and getTint gives the first. getColor picks an index as
 * (int)(Math.random() * 5); for example, a random 0.5 gives index 2, the third color.
 */
package skins;

import com.badlogic.gdx.graphics.Color;
import com.welmetia.blockpuzzlegame.MainScreen;

/** White blocks tinted in light colors. */
public class ColoredLightSkin extends BlockSkin {

    private static final Color[] COLORS = {new Color(1f, 0.65f, 0.6f, 1), new Color(0.6f, 0.85f, 1f, 1),
            new Color(0.65f, 0.95f, 0.65f, 1), new Color(1f, 0.9f, 0.55f, 1), new Color(0.85f, 0.7f, 1f, 1)};

    public ColoredLightSkin(MainScreen game) {
        super(game);
    }

    @Override
    public String getName() {
        return "blockLight";
    }

    @Override
    protected Color[] getColors() {
        return COLORS;
    }
}

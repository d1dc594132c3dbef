/*
 * A single white tint, so isTinted is false and blocks keep their texture's colors; getColor and
 * getTint both return that white.
 */
package skins;

import com.badlogic.gdx.graphics.Color;
import com.welmetia.blockpuzzlegame.MainScreen;

/** Blocks keep the colors of their texture. */
public class ClassicSkin extends BlockSkin {

    private static final Color[] COLORS = {new Color(1, 1, 1, 1)};

    public ClassicSkin(MainScreen game) {
        super(game);
    }

    @Override
    public String getName() {
        return "block";
    }

    @Override
    protected Color[] getColors() {
        return COLORS;
    }
}

package skins;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * A look for the blocks: the block texture, whether blocks are tinted and with which colors, and
 * the shadowed variant of the texture ("Shadow" appended) used while shadows are on.
 */
public abstract class BlockSkin {

    protected final MainScreen game;
    private boolean shadows;

    public BlockSkin(MainScreen game) {
        this.game = game;
        shadows = game.useShadows;
    }

    /** The block texture's name. */
    public abstract String getName();

    /** The colors tray figures are given; a figure takes one of them at random. */
    protected abstract Color[] getColors();

    public String getTextureName() {
        return getName();
    }

    public String getFigureTexture() {
        return getName();
    }

    public boolean isTinted() {
        return getColors().length > 1;
    }

    public Color getTint() {
        return getColors()[0];
    }

    public Color getColor() {
        Color[] colors = getColors();
        return colors[(int) (Math.random() * colors.length)];
    }

    /** Turns the shadows on or off. */
    public void setShadows(boolean shadows) {
        this.shadows = shadows;
    }

    public boolean isActive() {
        return shadows;
    }

    public boolean hasSkin() {
        return shadows;
    }

    public TextureRegion getSkin() {
        return game.getTexture(getName() + "Shadow");
    }
}

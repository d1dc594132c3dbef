package app.raltelio.altboard;

import app.raltelio.board.BlockCell;
import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * Hexagonal cell: a pointy-top hexagon in a square texture. Its hit box is trimmed by 6.7% of getWidth()
 * on each side, so it is about as wide as the hexagon and neighbouring cells barely overlap.
 */
public class HexaCell extends BlockCell {

    public HexaCell(MainScreen game, int enabledValue, int index) {
        super(game, enabledValue, index);
    }

    @Override
    protected String getTextureName() {
        return "hexarect";
    }

    @Override
    protected float getHitMargin() {
        return -0.067f;
    }

    @Override
    protected String getFigureAssetName() {
        return game.activeSkin.getFigureTexture();
    }
}

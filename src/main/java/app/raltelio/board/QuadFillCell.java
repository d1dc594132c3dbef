package app.raltelio.board;

import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * Square cell that accepts touches within 4% of its getWidth() beyond its bounds.
 */
public class QuadFillCell extends BlockCell {

    public QuadFillCell(MainScreen game, int enabledValue, int index) {
        super(game, enabledValue, index);
    }

    @Override
    protected String getTextureName() {
        return "blockQuadFill";
    }

    @Override
    protected float getHitMargin() {
        return 0.04f;
    }

    @Override
    protected String getFigureAssetName() {
        // Read on every createFigure, so figures follow the currently active skin.
        return game.activeSkin.getFigureTexture();
    }

}

/*
 * Extends BlockCell with a hit test that accepts a touch within the cell plus a 4% margin. A hit
 * records the touch's offset from the cell center, shows a preview and marks the cell selected.
 * After placeFigure, the figure is tagged with the cell's id and the onPlaced hook runs.
 */
package game.board;

import app.raltelio.board.BlockCell;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

import game.figure.FigureCell;

public class DraggableBlock extends BlockCell {
    /**
     * Distance from the touch point to the cell's center, set by tryPlace; it stays 0 until a hit.
     */
    public float offsetX = 0, offsetY = 0;

    public DraggableBlock(MainScreen game, int enabledValue, int index) {
        super(game, enabledValue, index);
    }

    /**
     * Empty hook that runs last in placeFigure, after the figure id is applied; subclasses attach
     * listeners here.
     */
    protected void onPlaced(FigureCell figure) {
    }

    @Override
    public boolean tryPlace(float touchX, float touchY, Color color, int code) {
        if (enabled) {
            // The accepted area reaches past the bounds by getWidth() * getHitMargin() on each side; e.g.
            // getWidth() of 100 gives 4.
            float margin = getWidth() * getHitMargin();
            if (touchX >= getX() - margin && touchX <= getX(Align.right) + margin && touchY >= getY() - margin && touchY <= getY(Align.top) + margin) {
                // GameBoard.placeDraggedFigure reads these offsets back to position the dropped figure.
                offsetX = getX() + getWidth() * 0.5f - touchX;
                offsetY = getY() + getHeight() * 0.5f - touchY;
                fillColor = color;
                showPreview(color);
                selected = true;
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public void placeFigure(Group board) {
        super.placeFigure(board);
        figure.setFigureId(figureId);

        onPlaced(figure);
    }

    @Override
    protected String getFigureAssetName() {
        // The figure artwork follows the active skin's name.
        return game.activeSkin.getName();
    }

    @Override
    protected float getHitMargin() {
        return 0.04F;
    }


}

package figures;

import com.badlogic.gdx.graphics.Color;
import com.welmetia.blockpuzzlegame.MainScreen;

import piece.Piece;

/**
 * The adventure tray's figure: a Figure that may carry a gem.
 */
public class SpecialFigure extends Figure {

    public SpecialFigure(MainScreen game, Piece shape, float slotSize, Color color) {
        super(game, shape, slotSize, color);
    }
}

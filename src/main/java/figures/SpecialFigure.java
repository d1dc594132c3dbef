package figures;

import com.welmetia.blockpuzzlegame.MainScreen;

import piece.Piece;
import z1.b_2;

/**
 * The adventure tray's figure: a Figure that may carry a gem.
 */
public class SpecialFigure extends Figure {

    public SpecialFigure(MainScreen game, Piece shape, float slotSize, b_2 color) {
        super(game, shape, slotSize, color);
    }
}

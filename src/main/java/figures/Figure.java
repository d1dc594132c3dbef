package figures;

import java.util.Random;

import com.badlogic.gdx.graphics.Color;
import com.welmetia.blockpuzzlegame.MainScreen;

import piece.Piece;

/**
 * A tray figure one of whose blocks carries a gem: the block's code is the gem id.
 */
public class Figure extends figure.Figure {

    private int specialCode = 0;
    private int specialPlace = 0;

    public Figure(MainScreen game, Piece shape, float slotSize, Color color) {
        super(game, shape, slotSize, color);
    }

    public void applySpecial(int code, int blockIndex) {
        specialCode = code;
        specialPlace = blockIndex;
        getFigureAt(blockIndex).setCode(code);
    }

    /** Puts the gem on a random block. */
    public void setTargetGem(int gemId) {
        applySpecial(gemId, new Random().nextInt(getFigureCount()));
    }

    public int getSpecialCode() {
        return specialCode;
    }

    public int getSpecialPlace() {
        return specialPlace;
    }
}

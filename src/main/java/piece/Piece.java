package piece;

import java.util.ArrayList;

import n2.l_2;

/**
 * A figure's shape: the lower-left corner of its first cell inside a 5x5 cell box, and the offsets
 * of the other cells from that first one. The first cell's (0,0) is implicit and never listed.
 * Square shapes fill only cells; hexa shapes also fill displayCells, the display offsets, in which
 * every row is shifted by half a cell.
 */
public class Piece {

    public final float originX;
    public final float originY;
    public final ArrayList<l_2> cells = new ArrayList<>();
    public final ArrayList<l_2> displayCells = new ArrayList<>();

    public Piece(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }
}

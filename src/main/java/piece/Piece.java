package piece;

import java.util.ArrayList;

import com.badlogic.gdx.math.Vector2;

/**
 * A figure's shape: the lower-left corner of its first cell inside a 5x5 cell box, and the offsets
 * of the other cells from that first one. The first cell's (0,0) is implicit and never listed.
 * Square shapes fill only cells; hexa shapes also fill displayCells, the display offsets, in which
 * every row is shifted by half a cell.
 */
public class Piece {

    public final float originX;
    public final float originY;
    public final ArrayList<Vector2> cells = new ArrayList<>();
    public final ArrayList<Vector2> displayCells = new ArrayList<>();

    public Piece(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }
}

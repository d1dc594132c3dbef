package app.piece;

import piece.DragState;
import z1.b_2;

/**
 * What the game screens need of a tray figure (figure.Figure is the figure itself).
 */
public abstract class Piece extends DragState {

    public abstract int getBlockCount();

    public abstract b_2 getBlockColor();

    public abstract float getCenterX();

    public abstract float getCenterY();

    public abstract int getBlockId();

    public abstract void setBlockId(int id);
}

package app.piece;

import com.badlogic.gdx.graphics.Color;
import piece.DragState;

/**
 * What the game screens need of a tray figure (figure.Figure is the figure itself).
 */
public abstract class Piece extends DragState {

    public abstract int getBlockCount();

    public abstract Color getBlockColor();

    public abstract float getCenterX();

    public abstract float getCenterY();

    public abstract int getBlockId();

    public abstract void setBlockId(int id);
}

package game.figure;

import a2.m_2;
import u2.d_2;

/**
 * The picture-puzzle board's name for one block of a figure (piece.Figure): getIndex is the
 * block's code.
 */
public abstract class FigureCell extends d_2 {

    public FigureCell(m_2 texture) {
        super(texture);
    }

    public abstract int getIndex();

    public abstract int getFigureId();
}

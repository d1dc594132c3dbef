package figure;

import java.util.ArrayList;
import java.util.Random;

import app.puzzle.picture.GameSettings;
import app.shape.PathShapes;
import app.shape.PieceLevelFactory;
import piece.Piece;

/**
 * The shapes a tray deals from, for the mode in the game settings; a figure type is an index into
 * this list.
 */
public class FigureSource {

    private final Random random = new Random();
    private ArrayList<Piece> figures = new ArrayList<>();

    public void loadSquare(GameSettings settings) {
        figures = new PieceLevelFactory().createPieces(settings);
    }

    public void loadHexa(GameSettings settings) {
        figures = new PathShapes().createPieces(settings);
    }

    public Piece getFigureAt(int type) {
        return figures.get(type);
    }

    public int nextFigureType() {
        return random.nextInt(figures.size());
    }

    public int getTypeCount() {
        return figures.size();
    }
}

/*
 * Builds a fixed list of 29 puzzle pieces. createPieces concatenates, in a set order, two copies
 * each of the size 1, 2 and 3 groups, then branch and platform shapes, a flipped shape, a small
 * shape and five hand-written shapes. In every piece, each displayCells entry is the cells entry
 * at the same index with x shifted by half its y, so (-1,2) pairs with (0,2) and row 0 stays
 * unchanged. The helpers share no state, and each call creates new Piece objects.
 */
package app.shape;

import java.util.ArrayList;

import com.badlogic.gdx.math.Vector2;
import piece.Piece;

import app.puzzle.picture.GameSettings;

/**
 * Every piece gets one cell added to displayCells for each cell added to cells, so the two lists
 * always end up the same length.
 */
public class PathShapes extends PieceProvider {

    /**
     * With leftToRight the first constructor value is 1.25, otherwise 1.75. For i = 1, 2, true
     * adds cells (0,1),(0,2) and displayCells (0.5,1),(1,2); false adds cells (-1,1),(-2,2) and
     * displayCells (-0.5,1),(-1,2).
     */
    private Piece createBranch(boolean leftToRight) {
        float offset = leftToRight ? 0 : 0.5f;
        Piece result = new Piece(1.25f + offset, 0.75f);

        for (int i = 1; i < 3; i++) {
            result.cells.add(new Vector2(leftToRight ? 0 : -i, i));
            result.displayCells.add(new Vector2(leftToRight ? (i * 0.5f) : (-i * 0.5f), i));
        }

        return result;
    }

    /**
     * The second constructor value is 1.2 when offsetY is positive, else 1.7. Both lists get (1,0)
     * and (2,0), then one extra cell whose x is delta in cells and offset + 0.5 in displayCells.
     */
    private Piece createPlatform(float offset, float offsetY, int delta) {
        Piece result = new Piece(0.5f, 1.7f - (offsetY > 0 ? 0.5f : 0.0f));

        for (int i = 1; i < 3; i++) {
            result.cells.add(new Vector2(i, 0));
            result.displayCells.add(new Vector2(i, 0));
        }

        // The grid x comes from delta and the display x from offset, so the callers must keep
        // offset equal to delta + offsetY / 2. For example, createPlatform(1, -1, 2) adds cell
        // (2,-1) and display (1.5,-1).
        result.cells.add(new Vector2(delta, offsetY));
        result.displayCells.add(new Vector2(offset + 0.5f, offsetY));

        return result;
    }

    private ArrayList<Piece> createPrimaryShapes() {
        ArrayList<Piece> result = new ArrayList<>();
        // Each primary piece is a branch plus one extra cell. p1 extends the true branch to cells
        // (0,1),(0,2),(-1,1).
        Piece p1 = createBranch(true);
        p1.cells.add(new Vector2(-1, 1));
        p1.displayCells.add(new Vector2(-0.5f, 1));
        result.add(p1);

        Piece p2 = createBranch(false);
        p2.cells.add(new Vector2(0, 1));
        p2.displayCells.add(new Vector2(0.5f, 1));
        result.add(p2);

        // p3 and p4 add the same extra cell (-1,2) but start from opposite branches, so they
        // differ only in their branch cells and first constructor value.
        Piece p3 = createBranch(false);
        p3.cells.add(new Vector2(-1, 2));
        p3.displayCells.add(new Vector2(0, 2));
        result.add(p3);

        Piece p4 = createBranch(true);
        p4.cells.add(new Vector2(-1, 2));
        p4.displayCells.add(new Vector2(0, 2));
        result.add(p4);

        result.addAll(createCornerShapes());

        return result;
    }

    private ArrayList<Piece> createCornerShapes() {
        ArrayList<Piece> result = new ArrayList<>();

        // Arguments are (offset, offsetY, delta). The first two pieces take offsetY 1, so their
        // second value is 1.2; the last two take -1 and keep 1.7.
        result.add(createPlatform(0, 1, 0));
        result.add(createPlatform(1, 1, 1));
        result.add(createPlatform(0, -1, 1));
        result.add(createPlatform(1, -1, 2));

        return result;
    }

    private ArrayList<Piece> createComplexShapes() {
        ArrayList<Piece> result = new ArrayList<>();

        // These pieces are listed cell by cell. p1's row-1 cells at x -1 and 1 display at -0.5 and
        // 1.5.
        Piece p1 = new Piece(1, 1);
        p1.cells.add(new Vector2(1, 0));
        p1.cells.add(new Vector2(-1, 1));
        p1.cells.add(new Vector2(1, 1));
        p1.displayCells.add(new Vector2(1, 0));
        p1.displayCells.add(new Vector2(-0.5f, 1));
        p1.displayCells.add(new Vector2(1.5f, 1));
        result.add(p1);

        Piece p2 = new Piece(1, 2);
        p2.cells.add(new Vector2(1, 0));
        p2.cells.add(new Vector2(0, -1));
        p2.cells.add(new Vector2(2, -1));
        p2.displayCells.add(new Vector2(1, 0));
        p2.displayCells.add(new Vector2(-0.5f, -1));
        p2.displayCells.add(new Vector2(1.5f, -1));
        result.add(p2);

        Piece p3 = new Piece(1.25f, 0.75f);
        p3.cells.add(new Vector2(-1, 1));
        p3.cells.add(new Vector2(1, 0));
        p3.cells.add(new Vector2(-1, 2));
        p3.displayCells.add(new Vector2(-0.5f, 1));
        p3.displayCells.add(new Vector2(1, 0));
        p3.displayCells.add(new Vector2(0, 2));
        result.add(p3);

        Piece p4 = new Piece(1.75f, 0.75f);
        p4.cells.add(new Vector2(0, 1));
        p4.cells.add(new Vector2(-1, 0));
        p4.cells.add(new Vector2(-1, 2));
        p4.displayCells.add(new Vector2(0.5f, 1));
        p4.displayCells.add(new Vector2(-1, 0));
        p4.displayCells.add(new Vector2(0, 2));
        result.add(p4);

        // p5 holds p3's three cells plus (0,2) and (1,1). The cells come in a different order, but
        // each display entry still matches its cell by index.
        Piece p5 = new Piece(1, 0.75f);
        p5.cells.add(new Vector2(-1, 1));
        p5.cells.add(new Vector2(1, 0));
        p5.cells.add(new Vector2(-1, 2));
        p5.cells.add(new Vector2(0, 2));
        p5.cells.add(new Vector2(1, 1));
        p5.displayCells.add(new Vector2(-0.5f, 1));
        p5.displayCells.add(new Vector2(1, 0));
        p5.displayCells.add(new Vector2(0, 2));
        p5.displayCells.add(new Vector2(1, 2));
        p5.displayCells.add(new Vector2(1.5f, 1));
        result.add(p5);

        return result;
    }

    private Piece createSmallShape() {
        Piece small = new Piece(1, 1);

        small.cells.add(new Vector2(1, 0));
        small.cells.add(new Vector2(0, 1));
        small.displayCells.add(new Vector2(1, 0));
        small.displayCells.add(new Vector2(0.5f, 1));

        return small;
    }

    private Piece createFlippedShape() {
        // Mirrors createSmallShape across row 0: its second cell is (1,-1) rather than (0,1),
        // displayed at (0.5,-1), and its second constructor value is 2.
        Piece flipped = new Piece(1, 2);

        flipped.cells.add(new Vector2(1, 0));
        flipped.cells.add(new Vector2(1, -1));
        flipped.displayCells.add(new Vector2(1, 0));
        flipped.displayCells.add(new Vector2(0.5f, -1));

        return flipped;
    }

    private Piece createStepShape(int size) {
        // The first value drops by 0.5 per size: 1.5, 1 and 0.5 for sizes 1 to 3. The loop lays
        // size - 1 cells along row 0 and adds none for size 1.
        Piece 	step = new Piece(2 - (0.5f  * size), 1.5f);

        for (int i = 1; i < size; i++) {
            step.cells.add(new Vector2(i, 0));
            step.displayCells.add(new Vector2(i, 0));
        }

        return step;
    }

    /**
     * For size 2 the values are 2 (or about 1.34 reversed) and 1.25. The loop adds size - 1 cells;
     * in cells, x is 0 when reversed and -i otherwise.
     */
    private Piece createStairShape(int size, boolean reversed) {
        // For size 3 the values are 2 (about 1.01 when reversed) and 0.75. Non-reversed cells run
        // (-1,1),(-2,2), matching createBranch(false).
        Piece stair = new Piece(2 - (reversed ? (0.33f * size) : 0.0f), 2.25f - (0.5f * size));

        for (int i = 1; i < size; i++) {
            stair.cells.add(new Vector2(reversed ? 0 : -i, i));
            stair.displayCells.add(new Vector2(reversed ? (i * 0.5f) : (-i * 0.5f), i));
        }

        return stair;
    }

    @Override
    public ArrayList<Piece> createPieces(GameSettings settings) {

        ArrayList<Piece> pieces = new ArrayList<>();

        // Each size is added twice. Sizes 1, 2 and 3 give 1, 3 and 3 pieces, so this block adds
        // 14. The settings argument is never read.
        pieces.addAll(createShapeGroup(1));
        pieces.addAll(createShapeGroup(1));
        pieces.addAll(createShapeGroup(2));
        pieces.addAll(createShapeGroup(2));
        pieces.addAll(createShapeGroup(3));
        pieces.addAll(createShapeGroup(3));

        pieces.addAll(createPrimaryShapes());

        pieces.add(createFlippedShape());
        pieces.add(createSmallShape());

        pieces.addAll(createComplexShapes());

        return pieces;
    }

    /**
     * Size 1 yields only the step piece; any larger size also adds one non-reversed and one
     * reversed stair, for 3 pieces.
     */
    ArrayList<Piece> createShapeGroup(int size) {
        ArrayList<Piece> group = new ArrayList<>();
        group.add(createStepShape(size));
        if (size > 1) {
            group.add(createStairShape(size, false));
            group.add(createStairShape(size, true));
        }

        return group;
    }
}

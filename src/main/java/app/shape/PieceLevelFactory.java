/*
 * Builds the lists of pieces offered for each game mode, as shapes made of grid cells. Each
 * builder returns a small list of Piece objects. Each Piece is created at a float position and
 * given integer cell offsets from that position in its cells list; no builder ever adds offset
 * (0,0). The position is worked out so that the middle of the shape's cell span falls at (2.0,
 * 2.0). createPieces picks a mode-specific recipe, and each recipe joins the builders' lists in
 * call order, so the order of calls fixes the order of pieces.
 */
package app.shape;

import java.util.ArrayList;

import com.badlogic.gdx.math.Vector2;
import piece.Piece;

import app.puzzle.picture.GameSettings;

public class PieceLevelFactory extends PieceProvider {

    /**
     * Returns a fresh list on every call. ADVANTURE and ARCADE go to createArcadePieces and PUZZLE
     * goes to createPuzzlePieces. Any other mode, PLUS included, gets the base set below, which
     * PLUS then extends.
     */
    @Override
    public ArrayList<Piece> createPieces(GameSettings gameSettings) {
        if (gameSettings.mode == GameSettings.GameMode.ADVANTURE || gameSettings.mode == GameSettings.GameMode.ARCADE) {
            return createArcadePieces(gameSettings);
        }
        else if (gameSettings.mode == GameSettings.GameMode.PUZZLE) {
            return createPuzzlePieces(gameSettings);
        }

        // Calling a builder twice adds a second copy of each of its shapes, so straight lengths 1
        // to 3 appear twice. The base set holds 36 pieces: 2 single cells, 4 lines each of lengths
        // 2 and 3, 2 lines each of lengths 4 and 5, 2 squares, 16 corners and 4 diagonals.
        ArrayList<Piece> pieces = new ArrayList<>();
        pieces.addAll(createStraightPieces(1));
        pieces.addAll(createStraightPieces(1));
        pieces.addAll(createStraightPieces(2));
        pieces.addAll(createStraightPieces(2));
        pieces.addAll(createStraightPieces(3));
        pieces.addAll(createStraightPieces(3));
        pieces.addAll(createStraightPieces(4));
        pieces.addAll(createStraightPieces(5));
        pieces.addAll(createRectanglePieces(2, 2));
        pieces.addAll(createRectanglePieces(3, 3));
        pieces.addAll(createCornerPieces(2, 1));
        pieces.addAll(createCornerPieces(3, 1));
        pieces.addAll(createCornerPieces(2, 2));
        pieces.addAll(createCornerPieces(3, 2));
        pieces.addAll(createDiagonalPieces(2, 2));

        // PLUS appends 15 more pieces, for 51 in total: the T shapes with stem length 1 and 2 in
        // both orientations, the 3x2 and 2x3 rectangles, the cross from createTPiece and four
        // notched rectangles.
        if (gameSettings.mode == GameSettings.GameMode.PLUS) {
            pieces.addAll(createLongPieces(2));
            pieces.addAll(createLongPiecesRotated(2));
            pieces.addAll(createLongPieces(1));
            pieces.addAll(createLongPiecesRotated(1));

            pieces.addAll(createRectanglePieces(3, 2));
            pieces.addAll(createRectanglePieces(2, 3));
            pieces.addAll(createTPiece());
            pieces.addAll(createNotchedRectPieces(3, 2));
            pieces.addAll(createNotchedRectPieces(2, 3));
        }
        return pieces;
    }

    /**
     * Only the block under the ARCADE check differs between modes. Because that block sits in the
     * middle, ARCADE's extra pieces come before the diagonal, long and 2x2 corner pieces rather
     * than after them. Any mode other than ARCADE gets 29 pieces and ARCADE gets 40.
     */
    public ArrayList<Piece> createArcadePieces(GameSettings gameSettings) {
        ArrayList<Piece> pieces = new ArrayList<>();
        pieces.addAll(createStraightPieces(1));
        pieces.addAll(createStraightPieces(2));
        pieces.addAll(createStraightPieces(3));
        pieces.addAll(createStraightPieces(4));
        pieces.addAll(createHookPieces(2));
        pieces.addAll(createHookPieces(2));
        pieces.addAll(createRectanglePieces(2, 2));
        pieces.addAll(createRectanglePieces(2, 2));
        pieces.addAll(createCornerPieces(2, 1));

        if (gameSettings.mode == GameSettings.GameMode.ARCADE) {
            pieces.addAll(createCornerPieces(3, 2));
            pieces.addAll(createStraightPieces(5));
            pieces.addAll(createLongPieces(2));
            pieces.addAll(createLongPiecesRotated(2));
            pieces.addAll(createTPiece());
        }
        pieces.addAll(createDiagonalPieces(2, 2));
        pieces.addAll(createLongPieces(1));
        pieces.addAll(createLongPiecesRotated(1));
        pieces.addAll(createCornerPieces(2, 2));
        return pieces;
    }

    /**
     * Builds four L shapes. Each has a row of width cells on offset row 0 and a leg of height
     * cells off its left end (p1, p3) or right end (p2, p4). The leg runs toward positive rows in
     * p1 and p2 and toward negative rows in p3 and p4. With width 3 and height 2, p1 sits at (1.0,
     * 1.0) and holds offsets (1,0), (2,0), (0,1) and (0,2) beside its origin.
     */
    ArrayList<Piece> createCornerPieces(int width, int height) {
        ArrayList<Piece> pieces = new ArrayList<>();
        // x puts the middle of the width columns at 2.0, and y does the same for the height + 1
        // rows (row 0 plus the leg). For example, height 2 gives y = 1.0, so the rows span 1.0 to
        // 3.0.
        float x = 2.5f - 0.5f * width;
        float y = 2.0f - 0.5f * height;

        Piece p1 = new Piece(x, y);
        for (int i = 1; i < width; i++)
            p1.cells.add(new Vector2(i, 0));
        for (int i = 1; i <= height; i++)
            p1.cells.add(new Vector2(0, i * 1));
        pieces.add(p1);

        Piece p2 = new Piece(x, y);
        for (int i = 1; i < width; i++)
            p2.cells.add(new Vector2(i, 0));
        for (int i = 1; i <= height; i++)
            p2.cells.add(new Vector2(width - 1, i * 1));
        pieces.add(p2);

        // p3 and p4 reach negative rows, so y becomes 2.0 + 0.5 * height, which keeps the middle
        // of rows y - height to y at 2.0. With height 2, y = 3.0.
        y = 2.0f + 0.5f * height;
        Piece p3 = new Piece(x, y);
        for (int i = 1; i < width; i++)
            p3.cells.add(new Vector2(i, 0));
        for (int i = 1; i <= height; i++)
            p3.cells.add(new Vector2(0, i * -1));
        pieces.add(p3);

        Piece p4 = new Piece(x, y);
        for (int i = 1; i < width; i++)
            p4.cells.add(new Vector2(i, 0));
        for (int i = 1; i <= height; i++)
            p4.cells.add(new Vector2(width - 1, i * -1));
        pieces.add(p4);
        return pieces;
    }

    // Diagonal lines of the given length, one descending and one ascending.
    ArrayList<Piece> createHookPieces(int length) {
        ArrayList<Piece> pieces = new ArrayList<>();
        // start puts the middle of the length cells at 2.0 on both axes. Length 2 gives 1.5, so
        // the cells sit at 1.5 and 2.5.
        float start = 2.5f - 0.5f * length;

        Piece descending = new Piece(start, start);
        for (int i = 1; i < length; i++)
            descending.cells.add(new Vector2(i, i));
        pieces.add(descending);

        // Its rows run downwards, so y rises by length - 1 to keep their middle at 2.0.
        Piece ascending = new Piece(start, 2.0f + 0.5f * (length - 1));
        for (int i = 1; i < length; i++)
            ascending.cells.add(new Vector2(i, -i));
        pieces.add(ascending);
        return pieces;
    }

    /**
     * Returns one piece, a five-cell cross. It has a row of three on offset row 0, with one more
     * cell on rows 1 and -1 of the middle column at offset (1,0).
     */
    ArrayList<Piece> createTPiece() {
        ArrayList<Piece> pieces = new ArrayList<>();
        int size = 3;

        float start = 2.5f - 0.5f * size;
        // With size 3, x = 1.0 and y = 3.5 - 1.5 = 2.0, so the cross's middle cell lands on (2.0,
        // 2.0).
        Piece t0 = new Piece(start, 3.5f - 0.5f * size );
        for (int i = 1; i < size; i++)
            t0.cells.add(new Vector2(i, 0));
        t0.cells.add(new Vector2(1, 1));
        t0.cells.add(new Vector2(1, -1));
        pieces.add(t0);

        return pieces;
    }

    // A horizontal line, plus a vertical one when longer than a single cell.
    ArrayList<Piece> createStraightPieces(int length) {
        ArrayList<Piece> pieces = new ArrayList<>();
        // Centres the line on 2.0. Length 4 gives start 0.5 and cells at 0.5 to 3.5, and the
        // vertical piece reuses the same start on the y axis at x 2.
        float start = 2.5f - 0.5f * length;

        Piece horizontal = new Piece(start, 2);
        for (int i = 1; i < length; i++)
            horizontal.cells.add(new Vector2(i, 0));
        pieces.add(horizontal);

        // A one-cell vertical line would match the horizontal one, so length 1 yields a single
        // piece.
        if (length > 1) {
            Piece vertical = new Piece(2, start);
            for (int i = 1; i < length; i++)
                vertical.cells.add(new Vector2(0, i));
            pieces.add(vertical);
        }

        return pieces;
    }

    /**
     * Fills a width by height block of offsets row by row, starting from a position that centres
     * it on (2.0, 2.0). With (3,2), the piece starts at (1.0, 1.5) and holds five offsets besides
     * its origin.
     */
    ArrayList<Piece> createRectanglePieces(float width, float height) {
        ArrayList<Piece> pieces = new ArrayList<>();
        Piece rectangle = new Piece(2.5f - 0.5f * width, 2.5f - 0.5f * height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Skips offset (0,0), the piece's own position, which no builder here puts in
                // cells.
                if (y != 0 || x != 0)
                    rectangle.cells.add(new Vector2(x, y));
            }
        }
        pieces.add(rectangle);
        return pieces;
    }

    // Rectangles with one extra cell above or below a corner.
    ArrayList<Piece> createRectangleVariants(float width, float height) {
        // Builds four pieces, each a width by height block with one extra cell. The extra cell is
        // at row -1 (r0 at column 0, r1 at the last column) or at row 2 (r2 at column 0, r3 at the
        // last column). Row 2 lies just past the block's last row when height is 2, which both
        // calls pass.
        ArrayList<Piece> pieces = new ArrayList<>();
        float x = 2.5f - 0.5f * width;
        // For r0 and r1 the rows run from -1 to height - 1, so y = 3 - 0.5 * height keeps their
        // middle at 2.0. With height 2, y = 2.0 and the rows span 1.0 to 3.0.
        float y = 3f - 0.5f * height;

        Piece r0 = new Piece(x, y);
        for (int r = 0; r < height; r++) {
            for (int c = 0; c < width; c++) {
                if (r != 0 || c != 0)
                    r0.cells.add(new Vector2(c, r));
            }
        }
        r0.cells.add(new Vector2(0, -1));
        pieces.add(r0);

        Piece r1 = new Piece(x, y);
        for (int r = 0; r < height; r++) {
            for (int c = 0; c < width; c++) {
                if (r != 0 || c != 0)
                    r1.cells.add(new Vector2(c, r));
            }
        }
        r1.cells.add(new Vector2(width-1, -1));
        pieces.add(r1);

        // r2 and r3 reach row 2 instead, so y drops by one to 2 - 0.5 * height. That is 1.0 for
        // height 2, which again centres rows 1.0 to 3.0.
        y = 2f - 0.5f * height;
        Piece r2 = new Piece(x, y);
        for (int r = 0; r < height; r++) {
            for (int c = 0; c < width; c++) {
                if (r != 0 || c != 0)
                    r2.cells.add(new Vector2(c, r));
            }
        }
        r2.cells.add(new Vector2(0, 2));
        pieces.add(r2);

        Piece r3 = new Piece(x, y);
        for (int r = 0; r < height; r++) {
            for (int c = 0; c < width; c++) {
                if (r != 0 || c != 0)
                    r3.cells.add(new Vector2(c, r));
            }
        }
        r3.cells.add(new Vector2(width-1, 2));
        pieces.add(r3);
        return pieces;
    }

    // Rectangles with one extra cell left or right of a corner.
    ArrayList<Piece> createSideRectanglePieces(float width, float height) {
        // Works like the row variants turned sideways. The extra cell is at column -1 (r0 on row
        // 0, r1 on the last row) or at column 2 (r2, r3). Column 2 lies just past the block only
        // for width 2, which both calls pass.
        ArrayList<Piece> pieces = new ArrayList<>();
        // For r0 and r1 the columns run from -1 to width - 1, giving x = 3 - 0.5 * width. Width 2
        // gives x = 2.0 and columns 1.0 to 3.0.
        float x = 3f - 0.5f * width;
        float y = 2.5f - 0.5f * height;

        Piece r0 = new Piece(x, y);
        for (int r = 0; r < height; r++) {
            for (int c = 0; c < width; c++) {
                if (r != 0 || c != 0)
                    r0.cells.add(new Vector2(c, r));
            }
        }
        r0.cells.add(new Vector2(-1, 0));
        pieces.add(r0);

        Piece r1 = new Piece(x, y);
        for (int r = 0; r < height; r++) {
            for (int c = 0; c < width; c++) {
                if (r != 0 || c != 0)
                    r1.cells.add(new Vector2(c, r));
            }
        }
        r1.cells.add(new Vector2(-1, height-1));
        pieces.add(r1);

        // r2 and r3 span columns 0 to 2 instead, so x drops by one to 1.0 for width 2.
        x = 2f - 0.5f * width;
        Piece r2 = new Piece(x, y);
        for (int r = 0; r < height; r++) {
            for (int c = 0; c < width; c++) {
                if (r != 0 || c != 0)
                    r2.cells.add(new Vector2(c, r));
            }
        }
        r2.cells.add(new Vector2(2, 0));
        pieces.add(r2);

        Piece r3 = new Piece(x, y);
        for (int r = 0; r < height; r++) {
            for (int c = 0; c < width; c++) {
                if (r != 0 || c != 0)
                    r3.cells.add(new Vector2(c, r));
            }
        }
        r3.cells.add(new Vector2(2, height-1));
        pieces.add(r3);
        return pieces;
    }

    // Rectangles with one cell left out in the middle of an edge.
    ArrayList<Piece> createNotchedRectPieces(int w, int h) {
        // For a wide block (w > h), the gap is in column w / 2 (integer division), on row 0 for r0
        // and on row 1 for r1. For a tall block, the gap is on row h / 2, in column 0 for r0 and
        // column 1 for r1. With w 3 and h 2, r0 leaves out (1,0), so row 0 keeps only columns 0
        // and 2, and r1 leaves out (1,1).
        ArrayList<Piece> pieces = new ArrayList<>();
        {
            // The gap does not change the cell span, so the block is centred on (2.0, 2.0) as a
            // full rectangle would be. With (3,2) the position is (1.0, 1.5).
            float x = 2.5f - 0.5f * w;
            float y = 2.5f - 0.5f * h;

            Piece r0 = new Piece(x, y);

            for (int row = 0; row < h; row++) {
                for (int col = 0; col < w; col++) {
                    // Offset (0,0) is skipped before the gap test, so the gap never removes the
                    // origin cell. For w or h of 2 or 3, the gap index w / 2 or h / 2 is 1.
                    if (row == 0 && col == 0)
                        continue;
                    if (w > h) {
                        if (row != 0 || col != w / 2)
                            r0.cells.add(new Vector2(col, row));
                    } else {
                        if (row != h / 2 || col != 0)
                            r0.cells.add(new Vector2(col, row));
                    }
                }
            }
            pieces.add(r0);
        }

        {
            float x = 2.5f - 0.5f * w;
            float y = 2.5f - 0.5f * h;
            Piece r1 = new Piece(x, y);

            for (int row = 0; row < h; row++) {
                for (int col = 0; col < w; col++) {
                    if (row == 0 && col == 0)
                        continue;
                    if (w > h) {
                        if (row != 1 || col != w / 2)
                            r1.cells.add(new Vector2(col, row));
                    } else {
                        if (row != h / 2 || col != 1)
                            r1.cells.add(new Vector2(col, row));
                    }
                }
            }
            pieces.add(r1);
        }
        return pieces;
    }

    /**
     * Builds four pieces, each a notched block from the rule above plus one extra cell just past a
     * corner on the side opposite the gap. The first pair has the gap in row 0 or column 0, and
     * the second pair has it in row 1 or column 1.
     */
    ArrayList<Piece> createNotchedRectVariants(int w, int h) {
        ArrayList<Piece> pieces = new ArrayList<>();

        // Only the coordinate across the gap moves. The first pair spans rows (or columns) 0 to 2,
        // so that coordinate becomes 2 - 0.5 * size. For (3,2), y = 1.0 while x stays 1.0.
        float x = 2.5f - 0.5f * w;
        float y = 2.5f - 0.5f * h;
        if (w > h)
            y = 2f - 0.5f * h;
        else
            x = 2f - 0.5f * w;

        {
            Piece r0 = new Piece(x, y);
            for (int row = 0; row < h; row++) {
                for (int col = 0; col < w; col++) {
                    if (row == 0 && col == 0)
                        continue;
                    if (w > h) {
                        if (row != 0 || col != w / 2)
                            r0.cells.add(new Vector2(col, row));
                    } else {
                        if (row != h / 2 || col != 0)
                            r0.cells.add(new Vector2(col, row));
                    }
                }
            }
            // Offsets 2 here and -1 below lie just past the block only when its short side is 2,
            // which both calls pass.
            if (w > h)
                r0.cells.add(new Vector2(0, 2));
            else
                r0.cells.add(new Vector2(2, 0));
            pieces.add(r0);
        }

        {
            Piece r1 = new Piece(x, y);
            for (int row = 0; row < h; row++) {
                for (int col = 0; col < w; col++) {
                    if (row == 0 && col == 0)
                        continue;
                    if (w > h) {
                        if (row != 0 || col != w / 2)
                            r1.cells.add(new Vector2(col, row));
                    } else {
                        if (row != h / 2 || col != 0)
                            r1.cells.add(new Vector2(col, row));
                    }
                }
            }
            if (w > h)
                r1.cells.add(new Vector2(w - 1, 2));
            else
                r1.cells.add(new Vector2(2, h - 1));
            pieces.add(r1);
        }

        // The second pair spans -1 to 1 on that axis, so the coordinate becomes 3 - 0.5 * size.
        // For (3,2) that makes y = 2.0.
        if (w > h)
            y = 3f - 0.5f * h;
        else
            x = 3f - 0.5f * w;

        {
            // The braces give each piece its own scope, so the names r0 and r1 can be reused.
            Piece r0 = new Piece(x, y);
            for (int row = 0; row < h; row++) {
                for (int col = 0; col < w; col++) {
                    if (row == 0 && col == 0)
                        continue;
                    if (w > h) {
                        if (row != 1 || col != w / 2)
                            r0.cells.add(new Vector2(col, row));
                    } else {
                        if (row != h / 2 || col != 1)
                            r0.cells.add(new Vector2(col, row));
                    }
                }
            }
            if (w > h)
                r0.cells.add(new Vector2(0, -1));
            else
                r0.cells.add(new Vector2(-1, 0));
            pieces.add(r0);
        }

        {
            Piece r1 = new Piece(x, y);
            for (int row = 0; row < h; row++) {
                for (int col = 0; col < w; col++) {
                    if (row == 0 && col == 0)
                        continue;
                    if (w > h) {
                        if (row != 1 || col != w / 2)
                            r1.cells.add(new Vector2(col, row));
                    } else {
                        if (row != h / 2 || col != 1)
                            r1.cells.add(new Vector2(col, row));
                    }
                }
            }
            if (w > h)
                r1.cells.add(new Vector2(w-1, -1));
            else
                r1.cells.add(new Vector2(-1, h-1));
            pieces.add(r1);
        }

        return pieces;
    }

    /**
     * Builds 77 pieces. They are each PLUS shape once except the 3x3 square, plus hooks of lengths
     * 2 and 3, the four S and Z shapes and 24 rectangle and notched variants.
     */
    public ArrayList<Piece> createPuzzlePieces(GameSettings gameSettings) {
        ArrayList<Piece> pieces = new ArrayList<>();
        pieces.addAll(createStraightPieces(1));
        pieces.addAll(createStraightPieces(2));
        pieces.addAll(createStraightPieces(3));
        pieces.addAll(createStraightPieces(4));
        pieces.addAll(createHookPieces(2));
        pieces.addAll(createRectanglePieces(2, 2));
        pieces.addAll(createCornerPieces(2, 1));
        pieces.addAll(createCornerPieces(3, 1));
        pieces.addAll(createCornerPieces(2, 2));
        pieces.addAll(createCornerPieces(3, 2));
        pieces.addAll(createStraightPieces(5));
        pieces.addAll(createLongPieces(2));
        pieces.addAll(createLongPiecesRotated(2));
        pieces.addAll(createRectanglePieces(3, 2));
        pieces.addAll(createRectanglePieces(2, 3));
        pieces.addAll(createTPiece());
        pieces.addAll(createNotchedRectPieces(3, 2));
        pieces.addAll(createNotchedRectPieces(2, 3));
        pieces.addAll(createDiagonalPieces(2, 2));

        pieces.addAll(createLongPieces(1));
        pieces.addAll(createLongPiecesRotated(1));
        pieces.addAll(createSPieces());
        pieces.addAll(createHookPieces(3));

        pieces.addAll(createRectangleVariants(3, 2));
        pieces.addAll(createSideRectanglePieces(2, 3));
        pieces.addAll(createRectangleVariants(2, 2));
        pieces.addAll(createSideRectanglePieces(2, 2));

        pieces.addAll(createNotchedRectVariants(3, 2));
        pieces.addAll(createNotchedRectVariants(2, 3));

        return pieces;
    }

    // Rows or columns shifted by one cell each step, in both directions.
    ArrayList<Piece> createDiagonalPieces(int w, int h) {
        // d0 shifts each successive row one column toward positive x, and d1 shifts it toward
        // negative x. d2 and d3 shift each successive column one row toward positive and negative
        // y. With (2,2), d0 holds offsets (1,0), (1,1) and (2,1) beside its origin.
        ArrayList<Piece> pieces = new ArrayList<>();

        float x,y;
        Piece d0;
        y = 2.5f - 0.5f * h;
        // d0 spans w + h - 1 columns starting at 0, and this x centres them. For (2,2), x = 1.0
        // and y = 1.5.
        x = 2.5f - 0.5f * (w + h - 1);
        d0 = new Piece(x, y);
        for (int r = 0, dx = 0; r < h; r++, dx++) {
            for (int c = 0; c < w; c++)
                if (r != 0 || c != 0)
                    d0.cells.add(new Vector2(c + dx, r));
        }
        pieces.add(d0);

        Piece d1;
        // d1's columns run from -(h - 1) to w - 1, and x = 2.5 - 0.5 * (w - h + 1) still centres
        // them. For (2,2), x = 2.0, covering 1.0 to 3.0.
        x = 2.5f - 0.5f * (w - h + 1);
        d1 = new Piece(x, y);
        for (int r = 0, dx = 0; r < h; r++, dx--) {
            for (int c = 0; c < w; c++)
                if (r != 0 || c != 0)
                    d1.cells.add(new Vector2(c + dx, r));
        }
        pieces.add(d1);

        // For the (2,2) call, d2 starts at (1.5, 1.0) and spans rows 1.0 to 3.0.
        x = 2.5f - 0.5f * h;
        y = 2.0f - 0.5f * h;
        Piece d2;
        d2 = new Piece(x, y);
        for (int c = 0, dy = 0; c < w; c++, dy++) {
            for (int r = 0; r < h; r++)
                if (r != 0 || c != 0)
                    d2.cells.add(new Vector2(c, r + dy));
        }
        pieces.add(d2);

        Piece d3;
        // d3's second column shifts to negative rows, so y rises by one to 2.0, which again spans
        // rows 1.0 to 3.0.
        y = 3.0f - 0.5f * h;
        d3 = new Piece(x, y);
        for (int c = 0, dy = 0; c < w; c++, dy--) {
            for (int r = 0; r < h; r++)
                if (r != 0 || c != 0)
                    d3.cells.add(new Vector2(c, r + dy));
        }
        pieces.add(d3);
        return pieces;
    }

    /**
     * Builds two T shapes. Each has a row of three on offset row 0 with a stem of length cells
     * from middle column 1, toward positive rows in p0 and negative rows in p1. x = 1.0 centres
     * the three columns.
     */
    ArrayList<Piece> createLongPieces(int length) {
        ArrayList<Piece> pieces = new ArrayList<>();
        float x = 2.5f - 0.5f * 3;
        // The stem adds length rows to row 0, so y centres rows 0 to length. Length 2 gives y =
        // 1.0 and rows 1.0 to 3.0, and p1 mirrors this with y = 3.0.
        float y = 2.0f - 0.5f * length;

        Piece p0 = new Piece(x, y);
        for (int i = 1; i < 3; i++)
            p0.cells.add(new Vector2(i, 0));
        for (int i = 1; i <= length; i++)
            p0.cells.add(new Vector2(1, i * 1));
        pieces.add(p0);

        y = 2.0f + 0.5f * length;
        Piece p1 = new Piece(x, y);
        for (int i = 1; i < 3; i++)
            p1.cells.add(new Vector2(i, 0));
        for (int i = 1; i <= length; i++)
            p1.cells.add(new Vector2(1, i * -1));
        pieces.add(p1);
        return pieces;
    }

    /**
     * Builds the same T turned on its side. Each has a column of three at offset column 0 and an
     * arm of length cells along row 1, toward positive columns in p0 and negative columns in p1. y
     * = 1.0 centres the three rows.
     */
    ArrayList<Piece> createLongPiecesRotated(int length) {
        ArrayList<Piece> pieces = new ArrayList<>();
        float x, y;

        y = 2.5f - 0.5f * 3;
        // p0 spans columns 0 to length, so length 2 gives x = 1.0. p1 spans -length to 0, and its
        // x below gives 3.0 for length 2.
        x = 2.5f - 0.5f * (length + 1);
        Piece p0 = new Piece(x, y);
        for (int i = 1; i < 3; i++)
            p0.cells.add(new Vector2(0, i));
        for (int i = 1; i <= length; i++)
            p0.cells.add(new Vector2(i * 1, 1));
        pieces.add(p0);

        x = 2.5f + 0.5f * (length - 1);
        Piece p1 = new Piece(x, y);
        for (int i = 1; i < 3; i++)
            p1.cells.add(new Vector2(0, i));
        for (int i = 1; i <= length; i++)
            p1.cells.add(new Vector2(i * -1, 1));
        pieces.add(p1);
        return pieces;
    }

    /**
     * Builds four five-cell S and Z shapes at fixed positions (1,2) or (2,1). Each position puts
     * the middle of the shape's three by three span at (2.0, 2.0).
     */
    ArrayList<Piece> createSPieces() {
        ArrayList<Piece> pieces = new ArrayList<>();

        // A row of three with one cell on row 1 beside its first cell and one on row -1 beside its
        // last. From (1,2) it covers columns 1 to 3 and rows 1 to 3, and s1 mirrors the two end
        // cells.
        Piece s0 = new Piece(1, 2);
        for (int i = 1; i < 3; i++)
            s0.cells.add(new Vector2(i, 0));
        s0.cells.add(new Vector2(0, (1)));
        s0.cells.add(new Vector2(2, -(1)));
        pieces.add(s0);

        Piece s1 = new Piece(1, 2);
        for (int i = 1; i < 3; i++)
            s1.cells.add(new Vector2(i, 0));
        s1.cells.add(new Vector2(0, -(1)));
        s1.cells.add(new Vector2(2, (1)));
        pieces.add(s1);

        // s2 and s3 turn the shape a quarter: a column of three with cells on opposite sides of
        // its first and last cells. From (2,1) they cover columns 1 to 3 and rows 1 to 3.
        Piece s2 = new Piece(2, 1);
        for (int i = 1; i < 3; i++)
            s2.cells.add(new Vector2(0, i));
        s2.cells.add(new Vector2(-1, 0));
        s2.cells.add(new Vector2(+1, 2));
        pieces.add(s2);

        Piece s3 = new Piece(2, 1);
        for (int i = 1; i < 3; i++)
            s3.cells.add(new Vector2(0, i));
        s3.cells.add(new Vector2(+1, 0));
        s3.cells.add(new Vector2(-1, 2));
        pieces.add(s3);
        return pieces;
    }
}

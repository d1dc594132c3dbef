/*
 * Declares one abstract method that builds the piece list for given game settings.
 */
package app.shape;

import java.util.ArrayList;

import piece.Piece;

import app.puzzle.picture.GameSettings;

public abstract class PieceProvider {
    public abstract ArrayList<Piece> createPieces(GameSettings gameSettings);
}

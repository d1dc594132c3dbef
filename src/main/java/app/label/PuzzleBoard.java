/*
 * Builds a square grid of tinted pieces over a board actor and hides pieces as the puzzle progress
 * grows. The constructor cuts the piece regions first and then places corners, edges and the inner
 * grid. Pieces go into cells in that order, so an index in cells is also the order in which pieces
 * are revealed. The preference "lastOpenPuzzleElement" is shared by initElements and
 * refreshProgress: pieces at or below it are removed at once, and newer ones fade out.
 * refreshProgress then saves the new value and may call the subclass hooks onComplete or
 * onProgress.
 */
package app.label;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * Renders the puzzle board whose pieces are cleared away as the player makes progress.
 */
public abstract class PuzzleBoard extends BasePanel {
	/**
	 * Supplies only the position and width that the layout is measured from; pieces are added to
	 * this panel, not to it.
	 */
	private final Image boardActor;
	private final int gridSize;
	/**
	 * Holds gridSize squared pieces: indexes 0 to 3 are corners, then 4 times (gridSize - 2)
	 * edges, then the inner grid; placeCorners writes four slots, so gridSize must be at least 2.
	 */
	private final Image[] cells;
	/**
	 * Filled by loadPieceRegions with five regions; every create method indexes into it.
	 */
	private TextureRegion[] pieceRegions;
	private Color tint = Color.LIGHT_GRAY;

	/**
	 * Initializes the board over the specified actor with the given grid size.
	 *
	 * @param game       The game.
	 * @param boardActor The actor the board is laid out on.
	 * @param gridSize   The grid size of this level.
	 */
	public PuzzleBoard (final MainScreen game, final Image boardActor, final int gridSize) {
		super(game);
		this.boardActor = boardActor;
		this.gridSize = gridSize;
		// For gridSize 4 this is 16 slots: 4 corners, 8 edges and 4 inner pieces, which the three
		// place steps fill exactly.
		cells = new Image[gridSize * gridSize];

		// Must run before initElements, whose create methods read pieceRegions.
		loadPieceRegions();
		initElements();
	}

	/**
	 * Creates the elements of this level.
	 */
	private void initElements () {
		// Each piece is 1.23 times an even share of boardActor.getWidth(). For example, getWidth() = 400 with
		// gridSize 4 gives 100 * 1.23 = 123.
		float pieceSize = boardActor.getWidth() / gridSize * 1.23f;

		// corners
		placeCorners(pieceSize);

		// edges
		int index = placeEdges(pieceSize);

		// inner grid
		placeInnerGrid(pieceSize, index);

		// check our progress
		int lastOpenElement = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs").getInteger("lastOpenPuzzleElement", -1);
		// Only indexes below puzzleLevel and no higher than the saved element are removed; for
		// example, puzzleLevel 5 with a saved value of 2 removes cells 0 to 2 and leaves 3 and 4
		// for refreshProgress to fade. The length check ignores a level beyond the grid.
		for (int i = 0; i < game.progress.puzzleLevel; i++) {
			if (i < cells.length && i <= lastOpenElement) cells[i].remove();
		}
	}

	/**
	 * Only the top-left slot (true, true) always gets region 0 with no setRotation call. For the other
	 * corners, gridSize parity chooses between region 0 and the mirrored region 1.
	 */
	private Image createPiece (final float pieceSize, final boolean isLeft, final boolean isTop) {
		Image piece;
		if (isTop) if (isLeft) piece = new Image(pieceRegions[0]);
		else {
			if (isEven(gridSize))
				piece = new Image(pieceRegions[0]);
			else
				piece = new Image(pieceRegions[1]);
		}
		else {
			if (isLeft) {
				if (isEven(gridSize))
					piece = new Image(pieceRegions[0]);
				else
					piece = new Image(pieceRegions[1]);
			} else
				piece = new Image(pieceRegions[0]);
		}

		piece.setSize(pieceSize, pieceSize);

		// Turning about the center keeps a square piece inside the same box that setPosition
		// aligns to a board corner.
		piece.setOrigin(Align.center);

		// placeCorners passes (true, false) for the top-right slot and (false, true) for the
		// bottom-left. With an even gridSize these get region 0 turned -90 and 90 degrees; with an
		// odd size they get region 1 unturned and turned 180. (false, false) is always region 0
		// turned 180.
		if (isLeft) {
			if (!isTop) if (isEven(gridSize)) piece.setRotation(-90);
		} else {
			if (isTop) {
				if (isEven(gridSize))
					piece.setRotation(90);
				else
					piece.setRotation(180);
			} else
				piece.setRotation(180);
		}

		return piece;
	}

	/**
	 * Fills cells 0 to 3, each aligned to the matching corner of the board, so the edges start at
	 * index 4.
	 */
	private void placeCorners (final float pieceSize) {
		Image piece = createPiece(pieceSize, true, true);
		piece.setPosition(boardActor.getX(Align.left), boardActor.getY(Align.top), Align.topLeft);
		piece.setColor(tint);
		addActor(piece);
		cells[0] = piece;

		piece = createPiece(pieceSize, true, false);
		piece.setPosition(boardActor.getX(Align.right), boardActor.getY(Align.top), Align.topRight);
		piece.setColor(tint);
		addActor(piece);
		cells[1] = piece;

		piece = createPiece(pieceSize, false, true);
		piece.setPosition(boardActor.getX(Align.left), boardActor.getY(Align.bottom), Align.bottomLeft);
		piece.setColor(tint);
		addActor(piece);
		cells[2] = piece;

		piece = createPiece(pieceSize, false, false);
		piece.setPosition(boardActor.getX(Align.right), boardActor.getY(Align.bottom), Align.bottomRight);
		piece.setColor(tint);
		addActor(piece);
		cells[3] = piece;
	}

	/**
	 * Uses region 4 at 1.2 times pieceSize; type 0 is turned 90 degrees and type 1 is not, and
	 * placeInnerGrid alternates the two.
	 */
	private Image createSideCap (final float pieceSize, final int type) {
		Image piece;
		piece = new Image(pieceRegions[4]);

		piece.setSize(pieceSize * 1.2f, pieceSize * 1.2f);

		piece.setOrigin(Align.center);

		if (type == 0)
			piece.setRotation(90);

		return piece;
	}

	private void placeInnerGrid (final float pieceSize, int index) {
		final int innerGridSize = gridSize - 2;
		// With pieceSize 123, the first piece starts about 97.5 right of the left edge and 150.0
		// below the top.
		float topLeftX = boardActor.getX(Align.left) + pieceSize * 0.679f * 1.1673f;
		float topLeftY = boardActor.getY(Align.top) - pieceSize * 1.045f * 1.1673f;
		float currentX = topLeftX, currentY = topLeftY;
		int col, row, type = 0, innerType = 0;

		for (row = 0; row < innerGridSize; row++) {
			for (col = 0; col < innerGridSize; col++) {
				Image piece = createSideCap(pieceSize, type);

				// Type 1 pieces are shifted by this amount on both x and y, which is -20.91 for
				// pieceSize 123.
				float offsetY = type == 1 ? -pieceSize * 0.17f : 0f;

				piece.setPosition(currentX + offsetY, currentY + offsetY, Align.left);
				piece.setColor(tint);
				addActor(piece);
				cells[index] = piece;
				index++;
				// Each column advances 0.812 pieceSize, plus 0.006 more after a type 1 piece, and
				// the type flips so neighbours differ.
				currentX += pieceSize * 0.812f;
				if (type == 1) currentX += pieceSize * 0.006f;
				type = 1 - type;
			}
			// Each row starts with the opposite type of the row above, giving a checkerboard; rows
			// that start with type 1 also begin 0.004 pieceSize further left.
			innerType = 1 - innerType;
			currentY -= pieceSize * 0.818f;
			currentX = innerType == 1 ? topLeftX - pieceSize * 0.004f : topLeftX;
			type = innerType;
		}
	}

	/**
	 * Loads the regions for the different pieces for later use.
	 */
	private void loadPieceRegions () {
		// Cuts a 2 by 2 grid of cells spaced 340 apart in row order: corner[0] at (0,0), corner[1]
		// at (340,0), corner[2] at (0,340) and corner[3] at (340,340).
		final TextureRegion corner[] = new TextureRegion[4];
		final TextureRegion puzzleElementRegion = game.getTexture("puzzleElements");
		int index = 0;
		final int itemSize = 340;
		for (int y = 0; y < 2; y++) {
			for (int x = 0; x < 2; x++) {
				corner[index] = new TextureRegion(puzzleElementRegion, x * itemSize, y * itemSize, 339, 339);
				index++;
			}
		}

		pieceRegions = new TextureRegion[5];
		pieceRegions[0] = corner[0]; // tl
		// A new region is flipped so that region 0, which is still used unflipped, keeps its
		// orientation.
		pieceRegions[1] = new TextureRegion(corner[0]);
		pieceRegions[1].flip(true, false); // tr
		pieceRegions[2] = corner[1];
		pieceRegions[3] = corner[2];
		pieceRegions[4] = corner[3]; // cap
	}

	/**
	 * Type 0 uses region 2 at 1.03 by 1 times pieceSize, and type 1 uses region 3 at 1.2 by
	 * 1.1673; top edges stay unturned, bottom edges turn 180, right edges -90 and left edges 90.
	 */
	private Image createEdgePiece (final float pieceSize, final int edgeType, final int type) {
		Image piece;
		if (type == 0) {
			piece = new Image(pieceRegions[2]);
			piece.setSize(pieceSize * 1.03f, pieceSize);
		} else {
			piece = new Image(pieceRegions[3]);
			piece.setSize(pieceSize * 1.2f, pieceSize * 1.1673f);
		}
		piece.setOrigin(Align.center);
		if (edgeType == Align.bottom)
			piece.setRotation(180);
		else if (edgeType == Align.right)
			piece.setRotation(-90);
		else if (edgeType == Align.left) piece.setRotation(90);
		return piece;
	}

	/**
	 * Places gridSize - 2 pieces per side in the order top, bottom, left, right, starting at index
	 * 4, and returns the next free index; gridSize 4 returns 12.
	 */
	private int placeEdges (final float pieceSize) {
		int index = 4;
		final int innerGridSize = gridSize - 2;
		float startX = boardActor.getX(Align.left) + pieceSize * 0.615f;
		float currentX = startX;
		float currentY = boardActor.getY(Align.top) - pieceSize * 0.63f;
		float startY = boardActor.getY(Align.top) - pieceSize * 0.63f;

		int startType = 1;
		int col, row;
		// top
		for (col = 0; col < innerGridSize; col++) {
			Image piece = createEdgePiece(pieceSize, Align.top, startType);
			piece.setPosition(currentX, boardActor.getY(Align.top) - piece.getHeight() * 0.5f, Align.left);
			piece.setColor(tint);
			addActor(piece);
			cells[index] = piece;
			index++;
			startType = 1 - startType;
			// startType has already flipped here; with pieceSize 123, a type 1 piece 147.6 wide
			// advances about 123.4, and a type 0 piece advances about 76.4.
			if (startType == 0)
				currentX += piece.getWidth() * 0.836f;
			else
				currentX += pieceSize * 0.621f;
		}

		// bottom
		startType = isEven(gridSize) ? 0 : 1;
		// Reuses startX as its cursor, and the first type depends on parity: type 0 for an even
		// gridSize and type 1 for an odd one.
		for (row = 0; row < innerGridSize; row++) {
			Image piece = createEdgePiece(pieceSize, Align.bottom, startType);
			piece.setPosition(pieceSize * 0.002f + startX, boardActor.getY(Align.bottom) + piece.getHeight() * 0.5f, Align.left);
			piece.setColor(tint);
			addActor(piece);
			cells[index] = piece;
			index++;
			startType = 1 - startType;
			if (startType == 0)
				startX += piece.getWidth() * 0.676f;
			else
				startX += pieceSize * 0.815f;
		}

		// left
		startType = 0;
		// Starts from currentY, which the top loop never moves; the step uses width because the
		// side pieces are turned 90 degrees.
		for (col = 0; col < innerGridSize; col++) {
			Image piece = createEdgePiece(pieceSize, Align.left, startType);
			piece.setPosition(boardActor.getX(Align.left) + piece.getHeight() * 0.5f, currentY, Align.top);
			piece.setColor(tint);
			addActor(piece);
			cells[index] = piece;
			index++;
			startType = 1 - startType;
			if (startType == 0)
				currentY -= piece.getWidth() * 0.675f;
			else
				currentY -= pieceSize * 0.82f;
		}

		// right
		startType = isEven(gridSize) ? 1 : 0;
		currentY = startY;
		// With an odd gridSize the right column starts 0.18 pieceSize lower.
		if (!isEven(gridSize)) currentY -= pieceSize * 0.18f;

		for (row = 0; row < innerGridSize; row++) {
			Image piece = createEdgePiece(pieceSize, Align.right, startType);
			piece.setPosition(boardActor.getX(Align.right) - piece.getHeight() * 0.5f, currentY, Align.top);
			piece.setColor(tint);
			addActor(piece);
			cells[index] = piece;
			index++;
			startType = 1 - startType;
			if (startType == 0) {
				currentY -= piece.getWidth() * 0.83f;
			} else {
				currentY -= pieceSize * 0.63f;
			}
		}
		return index;
	}

	/**
	 * Checks the user's progress and updates board if there is new progress.
	 */
	public void refreshProgress (final int maximumLevels, final int puzzleLevel) {
		Preferences prefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		int lastOpenElement = prefs.getInteger("lastOpenPuzzleElement", -1);
		boolean completeLevel = false;
		// Cells above the last saved index are new and get Actions.fadeOut(0.75f); cells at or below it
		// get remove() directly.
		for (int i = 0; i < game.progress.puzzleLevel; i++) {
			if (i < cells.length) {
				if (i > lastOpenElement) {
					// fadeOut only lowers alpha; the piece stays attached until a later refresh or
					// initElements removes it, because its index is then no higher than the saved
					// value.
					cells[i].addAction(Actions.fadeOut(0.75f));
					completeLevel = true;
				} else
					cells[i].remove();
			}
		}
		// With puzzleLevel 5 this saves 4, so cells 0 to 4 count as already open next time.
		prefs.putInteger("lastOpenPuzzleElement", game.progress.puzzleLevel - 1);
		prefs.flush();
		// The loop and the saved value use game.progress.puzzleLevel; the puzzleLevel argument
		// only decides whether a hook is called.
		if (game.progress.puzzleLevel >= puzzleLevel) {
			if (completeLevel)
				onComplete();
			else if (game.progress.puzzlePicture < maximumLevels - 1) {
				onProgress();
			}
		}
	}

	/**
	 * Called if no new piece was revealed and further puzzle pictures remain.
	 */
	public abstract void onProgress ();

	/**
	 * Called if new pieces were revealed.
	 */
	public abstract void onComplete ();

	private boolean isEven (final int number) {
		return number % 2 == 0;
	}
}

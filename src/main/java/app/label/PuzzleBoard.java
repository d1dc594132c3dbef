package app.label;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

import com.welmetia.blockpuzzlegame.MainScreen;

import u2.d_2;

/**
 * Renders the puzzle board whose pieces are cleared away as the player makes progress.
 */
public abstract class PuzzleBoard extends BasePanel {
	private final d_2 boardActor;
	private final int gridSize;
	private final d_2[] cells;
	private TextureRegion[] pieceRegions;
	private Color tint = Color.LIGHT_GRAY;

	/**
	 * Initializes the board over the specified actor with the given grid size.
	 *
	 * @param game       The game.
	 * @param boardActor The actor the board is laid out on.
	 * @param gridSize   The grid size of this level.
	 */
	public PuzzleBoard (final MainScreen game, final d_2 boardActor, final int gridSize) {
		super(game);
		this.boardActor = boardActor;
		this.gridSize = gridSize;
		// Filled as 4 corners + 4*(gridSize-2) edges + (gridSize-2)² inner pieces = gridSize². For
		// gridSize 4 that is 4 + 8 + 4 = 16. cells[3] is written, so gridSize must be at least 2.
		cells = new d_2[gridSize * gridSize];

		// Must run before initElements, because createPiece, createEdgePiece and createSideCap all
		// read pieceRegions.
		loadPieceRegions();
		initElements();
	}

	/**
	 * Creates the elements of this level.
	 */
	private void initElements () {
		// Each piece is 1.23 times an even share of boardActor.E(). For example, E() = 400 with
		// gridSize 4 gives 100 * 1.23 = 123.
		float pieceSize = boardActor.E() / gridSize * 1.23f;

		// corners
		placeCorners(pieceSize);

		// edges
		int index = placeEdges(pieceSize);

		// inner grid
		placeInnerGrid(pieceSize, index);

		// check our progress
		int lastOpenElement = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs").getInteger("lastOpenPuzzleElement", -1);
		// Cell indices follow placement order: corners 0-3, then edges, then the inner grid.
		// Changing the order of the place* calls changes which piece each level reveals.
		for (int i = 0; i < game.progress.puzzleLevel; i++) {
			if (i < cells.length && i <= lastOpenElement) cells[i].V();
		}
	}

	/**
	 * Only the top-left slot (true, true) always gets region 0 with no k0 call. For the other
	 * corners, gridSize parity chooses between region 0 and the mirrored region 1.
	 */
	private d_2 createPiece (final float pieceSize, final boolean isLeft, final boolean isTop) {
		d_2 piece;
		if (isTop) if (isLeft) piece = new d_2(pieceRegions[0]);
		else {
			if (isEven(gridSize))
				piece = new d_2(pieceRegions[0]);
			else
				piece = new d_2(pieceRegions[1]);
		}
		else {
			if (isLeft) {
				if (isEven(gridSize))
					piece = new d_2(pieceRegions[0]);
				else
					piece = new d_2(pieceRegions[1]);
			} else
				piece = new d_2(pieceRegions[0]);
		}

		piece.n0(pieceSize, pieceSize);

		piece.g0(Align.center);

		if (isLeft) {
			if (!isTop) if (isEven(gridSize)) piece.k0(-90);
		} else {
			if (isTop) {
				if (isEven(gridSize))
					piece.k0(90);
				else
					piece.k0(180);
			} else
				piece.k0(180);
		}

		return piece;
	}

	/**
	 * Fixed slots 0 = top left, 1 = top right, 2 = bottom left, 3 = bottom right. placeEdges
	 * starts at index 4 and relies on them.
	 */
	private void placeCorners (final float pieceSize) {
		d_2 piece = createPiece(pieceSize, true, true);
		piece.j0(boardActor.G(Align.left), boardActor.I(Align.top), Align.topLeft);
		piece.d0(tint);
		x0(piece);
		cells[0] = piece;

		piece = createPiece(pieceSize, true, false);
		piece.j0(boardActor.G(Align.right), boardActor.I(Align.top), Align.topRight);
		piece.d0(tint);
		x0(piece);
		cells[1] = piece;

		piece = createPiece(pieceSize, false, true);
		piece.j0(boardActor.G(Align.left), boardActor.I(Align.bottom), Align.bottomLeft);
		piece.d0(tint);
		x0(piece);
		cells[2] = piece;

		piece = createPiece(pieceSize, false, false);
		piece.j0(boardActor.G(Align.right), boardActor.I(Align.bottom), Align.bottomRight);
		piece.d0(tint);
		x0(piece);
		cells[3] = piece;
	}

	private d_2 createSideCap (final float pieceSize, final int type) {
		d_2 piece;
		piece = new d_2(pieceRegions[4]);

		piece.n0(pieceSize * 1.2f, pieceSize * 1.2f);

		piece.g0(Align.center);

		if (type == 0)
			piece.k0(90);

		return piece;
	}

	/**
	 * type alternates per column, and the start type flips per row, so neighbouring caps never
	 * share a type. Type-1 caps get an offset of -0.17 piece sizes and an extra 0.006 step.
	 */
	private void placeInnerGrid (final float pieceSize, int index) {
		final int innerGridSize = gridSize - 2;
		float topLeftX = boardActor.G(Align.left) + pieceSize * 0.679f * 1.1673f;
		float topLeftY = boardActor.I(Align.top) - pieceSize * 1.045f * 1.1673f;
		float currentX = topLeftX, currentY = topLeftY;
		int col, row, type = 0, innerType = 0;

		for (row = 0; row < innerGridSize; row++) {
			for (col = 0; col < innerGridSize; col++) {
				d_2 piece = createSideCap(pieceSize, type);

				float offsetY = type == 1 ? -pieceSize * 0.17f : 0f;

				piece.j0(currentX + offsetY, currentY + offsetY, Align.left);
				piece.d0(tint);
				x0(piece);
				cells[index] = piece;
				index++;
				currentX += pieceSize * 0.812f;
				if (type == 1) currentX += pieceSize * 0.006f;
				type = 1 - type;
			}
			innerType = 1 - innerType;
			currentY -= pieceSize * 0.818f;
			// Rows that start with innerType 1 begin 0.004 piece sizes further left.
			currentX = innerType == 1 ? topLeftX - pieceSize * 0.004f : topLeftX;
			type = innerType;
		}
	}

	/**
	 * Loads the regions for the different pieces for later use.
	 */
	private void loadPieceRegions () {
		final TextureRegion corner[] = new TextureRegion[4];
		final TextureRegion puzzleElementRegion = game.getTexture("puzzleElements");
		int index = 0;
		// The sheet is a 2x2 grid of 340 px cells read as 339 px regions. The cell at x = 1, y = 1
		// starts at (340, 340).
		final int itemSize = 340;
		for (int y = 0; y < 2; y++) {
			for (int x = 0; x < 2; x++) {
				corner[index] = new TextureRegion(puzzleElementRegion, x * itemSize, y * itemSize, 339, 339);
				index++;
			}
		}

		pieceRegions = new TextureRegion[5];
		pieceRegions[0] = corner[0]; // tl
		pieceRegions[1] = new TextureRegion(corner[0]);
		pieceRegions[1].flip(true, false); // tr
		// Regions 2 and 3 are the two edge shapes picked by createEdgePiece's type; region 4 is
		// the inner cap.
		pieceRegions[2] = corner[1];
		pieceRegions[3] = corner[2];
		pieceRegions[4] = corner[3]; // cap
	}

	private d_2 createEdgePiece (final float pieceSize, final int edgeType, final int type) {
		d_2 piece;
		if (type == 0) {
			piece = new d_2(pieceRegions[2]);
			piece.n0(pieceSize * 1.03f, pieceSize);
		} else {
			piece = new d_2(pieceRegions[3]);
			piece.n0(pieceSize * 1.2f, pieceSize * 1.1673f);
		}
		piece.g0(Align.center);
		if (edgeType == Align.bottom)
			piece.k0(180);
		else if (edgeType == Align.right)
			piece.k0(-90);
		else if (edgeType == Align.left) piece.k0(90);
		return piece;
	}

	/**
	 * Returns the first free index, 4 + 4*(gridSize-2). gridSize 5 gives 16, which placeInnerGrid
	 * uses as its starting index.
	 */
	private int placeEdges (final float pieceSize) {
		int index = 4;
		final int innerGridSize = gridSize - 2;
		float startX = boardActor.G(Align.left) + pieceSize * 0.615f;
		float currentX = startX;
		float currentY = boardActor.I(Align.top) - pieceSize * 0.63f;
		float startY = boardActor.I(Align.top) - pieceSize * 0.63f;

		int startType = 1;
		int col, row;
		// top
		for (col = 0; col < innerGridSize; col++) {
			d_2 piece = createEdgePiece(pieceSize, Align.top, startType);
			piece.j0(currentX, boardActor.I(Align.top) - piece.u() * 0.5f, Align.left);
			piece.d0(tint);
			x0(piece);
			cells[index] = piece;
			index++;
			startType = 1 - startType;
			if (startType == 0)
				currentX += piece.E() * 0.836f;
			else
				currentX += pieceSize * 0.621f;
		}

		// bottom
		startType = isEven(gridSize) ? 0 : 1;
		for (row = 0; row < innerGridSize; row++) {
			d_2 piece = createEdgePiece(pieceSize, Align.bottom, startType);
			piece.j0(pieceSize * 0.002f + startX, boardActor.I(Align.bottom) + piece.u() * 0.5f, Align.left);
			piece.d0(tint);
			x0(piece);
			cells[index] = piece;
			index++;
			startType = 1 - startType;
			if (startType == 0)
				startX += piece.E() * 0.676f;
			else
				startX += pieceSize * 0.815f;
		}

		// left
		startType = 0;
		for (col = 0; col < innerGridSize; col++) {
			d_2 piece = createEdgePiece(pieceSize, Align.left, startType);
			piece.j0(boardActor.G(Align.left) + piece.u() * 0.5f, currentY, Align.top);
			piece.d0(tint);
			x0(piece);
			cells[index] = piece;
			index++;
			startType = 1 - startType;
			if (startType == 0)
				currentY -= piece.E() * 0.675f;
			else
				currentY -= pieceSize * 0.82f;
		}

		// right
		startType = isEven(gridSize) ? 1 : 0;
		currentY = startY;
		// On odd grids the right edge starts 0.18 piece sizes lower than the left edge.
		if (!isEven(gridSize)) currentY -= pieceSize * 0.18f;

		for (row = 0; row < innerGridSize; row++) {
			d_2 piece = createEdgePiece(pieceSize, Align.right, startType);
			piece.j0(boardActor.G(Align.right) - piece.u() * 0.5f, currentY, Align.top);
			piece.d0(tint);
			x0(piece);
			cells[index] = piece;
			index++;
			startType = 1 - startType;
			if (startType == 0) {
				currentY -= piece.E() * 0.83f;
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
		// Cells above the last saved index are new and get t2.a_2.h(0.75f); cells at or below it
		// get V() directly.
		for (int i = 0; i < game.progress.puzzleLevel; i++) {
			if (i < cells.length) {
				if (i > lastOpenElement) {
					cells[i].g(t2.a_2.h(0.75f));
					completeLevel = true;
				} else
					cells[i].V();
			}
		}
		// Saved only after the loop, so the loop compares against the previous value. Pieces
		// revealed now count as old on the next call.
		prefs.putInteger("lastOpenPuzzleElement", game.progress.puzzleLevel - 1);
		prefs.flush();
		// Neither callback fires while progress is below the puzzleLevel argument. onProgress is
		// skipped on the last picture (maximumLevels - 1).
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

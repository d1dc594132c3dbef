/*
 * Draws a picture puzzle as a grid of tiles and uncovers it piece by piece. buildBoard loads one
 * map through the MapLoader and places a base tile plus a hidden, zero-scaled colored tile for
 * each non-empty cell. It then outlines the shape and restores saved progress. After that,
 * revealUpTo uncovers random hidden tiles with a pop animation and stores each tile's visibility
 * in Preferences. Once no hidden tile is left, it notifies the CompletionListener if this is the
 * current adventure picture. buildBoard must run before revealUpTo and getColorCount, which read
 * the map state it sets.
 */
package app.puzzle.picture;

import java.util.Random;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

public class PictureBoard extends Group {
	public abstract static class CompletionListener {
		public abstract void onComplete();
	}
	
	private final MainScreen game;
	/**
	 * Colored tiles in a flat array indexed by y * columnCount + x, with y counted from the bottom
	 * row; empty cells stay null, and isVisible marks a tile as revealed.
	 */
	private Image[] blocks;
	private Random random;
	/**
	 * Border thickness as a fraction of the tile size.
	 */
	private float blockScale;
	private Color backgroundColor;
	private CompletionListener listener;
	/**
	 * revealed counts uncovered tiles and remaining counts hidden ones; revealBlock moves one tile
	 * from the second count to the first.
	 */
	private int revealed;
	private int remaining;
	private int total;
	private final MapLoader mapLoader;
	/**
	 * Base tiles indexed [y][x] with y = 0 the bottom row, used for the neighbor tests that decide
	 * where borders go.
	 */
	private Image[][] gridBlocks;
	private MapLoader.MapData mapData;
	private int level;
	
	public PictureBoard(MainScreen game, CompletionListener listener) {
        this.backgroundColor = Color.BLACK;
        this.random = new Random();
		this.game = game;
		mapLoader = game.getPictureList();
		this.listener = listener;
		blockScale = 0.15f;
	}
	
	/**
	 * A strip as wide as the block and blockScale of its height, placed with its top on the
	 * block's bottom edge.
	 */
	private void addBottomBorder(int x, int y) {
		Actor block = gridBlocks[y][x];
		Actor border = new Image(game.getTexture("whiteBlock"));
		border.setSize(block.getWidth(), block.getHeight() * blockScale);
		border.setPosition(block.getX(Align.center), block.getY(Align.bottom), Align.top);
		border.setColor(backgroundColor);
		addActor(border);
	}
	
	/**
	 * The strip sits just left of the block and grows by blockScale at each end with no tile above
	 * or below, to close the corner. With size 100 and only the top open, it is 115 tall and
	 * shifted up 7.5, covering 15 above the block and none below. With both ends open, it is 130
	 * tall and centered.
	 */
	private void addLeftBorder(int x, int y) {
		Actor block = gridBlocks[y][x];
		Actor border = new Image(game.getTexture("whiteBlock"));
		final boolean above = hasAboveNeighbor(x, y);
		float heightScale = 1;
		float offset = 0;
		if(!above) {
			heightScale += blockScale;
			offset += block.getHeight() * blockScale * 0.5f;
		}
		if(!hasBelowNeighbor(x, y)) {
			heightScale += blockScale;
			offset -= block.getHeight() * blockScale * 0.5f;
		}
		border.setSize(block.getWidth() * blockScale, block.getHeight() * heightScale);
		border.setPosition(block.getX(Align.left), block.getY(Align.center) + offset, Align.right);
		border.setColor(backgroundColor);
		addActor(border);
	}
	
	/**
	 * Runs for each filled cell; an exception on one cell is printed and the remaining cells still
	 * get their borders.
	 */
	private void addAllBorders() {
		for(int y = 0; y < gridBlocks.length; y ++) {
			for(int x = 0; x < gridBlocks[y].length; x ++) {
				try {
					if(gridBlocks[y][x] != null) {
						addBorders(x, y);
					}
				}catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private void addRightBorder(int x, int y) {
		Actor block = gridBlocks[y][x];
		Actor border = new Image(game.getTexture("whiteBlock"));
		// The ends are extended the same way as in addLeftBorder.
		final boolean above = hasAboveNeighbor(x, y);
		float heightScale = 1;
		float offset = 0;
		if(!above) {
			heightScale += blockScale;
			offset += block.getHeight() * blockScale * 0.5f;
		}
		if(!hasBelowNeighbor(x, y)) {
			heightScale += blockScale;
			offset -= block.getHeight() * blockScale * 0.5f;
		}
		border.setSize(block.getWidth() * blockScale, block.getHeight() * heightScale);
		border.setPosition(block.getX(Align.right), block.getY(Align.center) + offset, Align.left);
		border.setColor(backgroundColor);
		addActor(border);
	}
	private void addTopBorder(int x, int y) {
		Actor block = gridBlocks[y][x];
		Actor border = new Image(game.getTexture("whiteBlock"));
		border.setSize(block.getWidth(), block.getHeight() * blockScale);
		border.setPosition(block.getX(Align.center), block.getY(Align.top), Align.bottom);
		border.setColor(backgroundColor);
		addActor(border);
	}
	
	private void restoreProgress() {
        Preferences pref = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		String key = getProgressKey();
        // When getAdventureLevel() is 0 and this level is at or beyond getAdventurePicture(),
        // every saved flag for the picture is cleared, so it starts fully hidden.
        if(game.getAdventureLevel() == 0 && level >= game.getAdventurePicture()) {
        	pref.putBoolean(key, false);
        	for(int x = 0; x < blocks.length; x ++) {
        		if(blocks[x] != null) pref.putBoolean(key + x, false);
        	}
        	pref.flush();
        	return;
        }
   	
        // The base key records that progress was saved at all; without it, no per-block flags are
        // read.
        boolean saved = pref.getBoolean(key, false);
        if(!saved) return;
    	
        int restored = 0;
   	 for(int x = 0; x < blocks.length; x ++) {
   		 if(blocks[x] == null) continue;
   		 saved = pref.getBoolean(key + x, false);
   		 if(!saved) continue;
   		 // Each restored tile starts 0.005 s after the previous one, so the 11th waits 0.05 s;
   		 // this also updates remaining and revealed.
   		 revealBlock(x, restored * 0.005f);
   		 restored ++;
   	 }
   }
	
	/**
	 * Shows the tile and brings it to the front, so the pop draws over neighbors and borders.
	 * After delay, it scales from 0 to 2.3 over 0.35 s, holds for 0.2 s and settles to 1 over 0.25
	 * s. The counters change at once, not when the animation ends.
	 */
	private void revealBlock(int x, float delay) {
		blocks[x].setVisible(true);
		blocks[x].toFront();
		ParallelAction sequence = Actions.sequence();
		sequence.addAction(Actions.delay(delay));
		sequence.addAction(Actions.scaleTo(2.3f, 2.3f, 0.35f));
		sequence.addAction(Actions.delay(0.2f));
		sequence.addAction(Actions.scaleTo(1, 1, 0.25f));
		blocks[x].addAction(Actions.addAction(sequence));
		remaining --;
		revealed ++;
	}
	
	/**
	 * Picks the target-th block among non-null blocks whose isVisible() is false. Random.nextInt throws on a
	 * non-positive bound, so remaining must be above zero.
	 */
	private void revealRandomBlock(float delay) {
		int target = random.nextInt(remaining);
		int i = 0;
		// i counts hidden tiles only, so with target 1 and hidden tiles at indices 2, 5 and 9,
		// index 5 is revealed.
		for(int x = 0; x < blocks.length; x ++) {
			if(blocks[x] == null || blocks[x].isVisible()) continue;
			if(target == i) {
				revealBlock(x, delay);
				break;
			}
			i ++;
		}
	}
	
	/**
	 * Fires only when this board shows the current adventure picture, and then advances it;
	 * finishing an earlier picture again notifies nobody.
	 */
	private void checkCompletion() {
		if(level == game.getAdventurePicture()) {
			listener.onComplete();
			game.advanceAdventurePicture();
		}
	}
	
	private boolean hasRightNeighbor(int x, int y) {
		if(x == gridBlocks[y].length - 1) return false;
		return gridBlocks[y][x + 1] != null;
	}
	
	/**
	 * Sets the base key and one flag per filled cell from its current visibility, then flush
	 * writes them to storage; empty cells get no key.
	 */
	private void saveProgress() {
        Preferences pref = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		String key = getProgressKey();
		pref.putBoolean(key, true);
		for(int x = 0; x < blocks.length; x ++) {
			if(blocks[x] != null) pref.putBoolean(key + x, blocks[x].isVisible());
		}
		pref.flush();
	}
	
	private void addBorders(int x, int y) {
		if(!hasAboveNeighbor(x, y)) {
			addTopBorder(x, y);
		}
		if(!hasBelowNeighbor(x, y)) {
			addBottomBorder(x, y);
		}
		if(!hasLeftNeighbor(x, y)) {
			addLeftBorder(x, y);
		}
		if(!hasRightNeighbor(x, y)) {
			addRightBorder(x, y);
		}
	}
	
	/**
	 * y grows upward, so the cell above is y + 1 and the top row has none.
	 */
	private boolean hasAboveNeighbor(int x, int y) {
		if(y == gridBlocks.length - 1) return false;
		return gridBlocks[y + 1][x] != null;
	}
	
	/**
	 * picLevel selects the map and also forms the progress key. lowerY is the vertical center of
	 * the bottom row, because tiles are positioned by their left-center point.
	 */
	public void buildBoard(float width, int picLevel, float lowerY) {
		String[][] grid;
		level = picLevel;
		String mapName = mapLoader.getMapName(picLevel);
		mapData = mapLoader.loadMapData(mapName);
		grid = mapData.grid;
		final int rowCount = grid.length;
		final int columnCount = grid[0].length;
		blocks = new Image[rowCount * columnCount];
		gridBlocks = new Image[rowCount][columnCount];
		revealed = 0;
		// Fits the columns into width, then shrinks if the rows would exceed getScaledCenterY. For
		// example, width 600 over 6 columns gives 100, but 8 rows would need 800, so with a limit
		// of 500 the size becomes 62.5.
		float size = width / columnCount;
		if(size * rowCount > game.getScaledCenterY()) {
			size = game.getScaledCenterY() / rowCount;
		}
		// Centers the columns horizontally on getCenterX.
		float startX = game.getCenterX() - size * ((float)columnCount / 2);
		// the block index advances for every cell, empty ones included
		int i = 0;
		for(int y = 0; y < rowCount; y ++) {
			for(int x = 0; x < columnCount; x ++, i ++) {
				// Map rows are read bottom-up, so the first line element becomes the top row on
				// screen.
				String color = mapData.grid[rowCount - y - 1][x];
                if (color.equals("0")) continue;
                Image baseTile = new Image(game.getTexture("blockQuadFill"));
				baseTile.setSize(size, size);
				baseTile.setPosition(x * size + startX, lowerY + y * size, Align.left);
				addActor(baseTile);
				gridBlocks[y][x] = baseTile;
				Image colorTile = new Image(game.getTexture("grayBlock"));
				colorTile.setSize(size, size);
				colorTile.setPosition(x * size + startX, lowerY + y * size, Align.left);
				if(mapData.colorMap.get(color) != null) {
					colorTile.setColor(mapData.colorMap.get(color));
				}
				colorTile.setOrigin(Align.center);
				// Starts hidden at scale 0 around a centered origin, so revealBlock pops it out
				// from its middle.
				colorTile.setScale(0);
				colorTile.setVisible(false);
				addActor(colorTile);
				remaining ++;
				total ++;
				blocks[i] = colorTile;
			}
		}
		// Debug mode draws no outlines.
		if(!MainScreen.debugMode) {
			addAllBorders();
		}
		restoreProgress();
	}

	/**
	 * amount is a cumulative target, not an increment. With 2 revealed and amount 5, three blocks
	 * are revealed. Without sameDelay they start at 0, 0.1 and 0.2 s; with it, all wait 0.1 s.
	 */
	public void revealUpTo(int amount, boolean sameDelay) {
		if(remaining <= 0) return;
		if(revealed >= amount) return;
		int diff = amount - revealed;
		for(int i = 0; i < diff; i ++) {
			float delay = 0.1f;
			if(!sameDelay) {
				delay *= i;
			}
			revealRandomBlock(delay);
			// Stops once no hidden tile is left, so an overlarge amount is capped: with 2 hidden
			// and a gap of 5, only 2 are revealed.
			if(remaining <= 0) break;
		}
		// Progress is saved on every call that gets past the early returns, before completion is
		// checked.
		saveProgress();
		if(remaining <= 0) {
			checkCompletion();
		}
	}
	
	private boolean hasBelowNeighbor(int x, int y) {
		if(y == 0) return false;
		return gridBlocks[y - 1][x] != null;
	}
	
	private String getProgressKey() {
		// Level 3 gives "adventure_picture_31_", and saveProgress appends the block index, so block
		// 7 uses "adventure_picture_31_7" (the "_" keeps level 1's block 12 apart from level 11's
		// block 2). Changing this format orphans stored progress.
		return "adventure_picture_" + level + "1_";
	}
	
	private boolean hasLeftNeighbor(int x, int y) {
		if(x == 0) return false;
		return gridBlocks[y][x - 1] != null;
	}

	public int getTotalBlocks() {
		return total;
	}

	/**
	 * Reads the loaded map, so buildBoard must have run.
	 */
	public int getColorCount() {
		return mapData.colorCount;
	}

	/**
	 * remaining starts at 0, so this is also true before buildBoard.
	 */
	public boolean isComplete() {
		return remaining <= 0;
	}
}

package app.raltelio.board;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;
import piece.Figure;

public abstract class BlockCell extends Image {

	protected MainScreen game;
	protected boolean selected;
	protected Figure figure = null;
	private Image previewSprite;	
	private Vector2 gridPos;
	protected Color fillColor;
	protected int figureId = 0;
	protected final boolean enabled;
	private final int slotIndex;
	private int pendingCode = 0;

	/**
	 * The ordering here matters for subclasses. getTextureName() runs before the fields are
	 * assigned, so overrides must not read this.game or any subclass field. enabled is set before
	 * reset() because the setColor override reads it.
	 */
	public BlockCell(MainScreen game, int enabledValue, int index) {
		TextureRegion cellTexture = game.getTexture(getTextureName());
		setDrawable(new TextureRegionDrawable(cellTexture));
		this.game = game;
		slotIndex = index;
		enabled = enabledValue > 0;
		reset();
	}

	protected String getTextureName() {
		return "blockQuadFill";
	}
	protected abstract float getHitMargin();

	/**
	 * Each call builds a new preview sprite from the active skin's texture. In hexa mode the
	 * sprite grows by 12% of getWidth(); for example, getWidth() of 100 gives 112 by getHeight()+12. Its alpha is fixed
	 * at 0.4 whatever color is passed.
	 */
	protected void showPreview(Color color) {
		previewSprite = new Image(game.getTexture(game.activeSkin.getTextureName()));
		float inflate = game.gameStateHolder.isHexa() ? getWidth() * 0.12f : 0;
		previewSprite.setSize(getWidth() + inflate, getHeight() + inflate);
		previewSprite.setPosition(getX(Align.center), getY(Align.center), Align.center);
		previewSprite.setColor(color);
		previewSprite.getColor().a = 0.4f;
	}

	protected void layoutFigure() {
		figure.setSize(getWidth() * 1.03f, getHeight() * 1.03f);
		figure.setOrigin(Align.center);
		figure.setPosition(getX(Align.center), getY(Align.center), Align.center);
	}

	protected void onFigureRemoved(float delay) {
	}

	/**
	 * Precondition: the cell already holds a figure, because the old figure is called without a
	 * null check.
	 */
	public void setFigure(Figure figure) {
		this.figure.remove();
		this.figure = figure;
		layoutFigure();
	}

	public boolean tryPress(float x, float y) {
		if (!enabled)
			return false;

		// The margin scales with getWidth(). With QuadFillCell's 0.04 and a getWidth() of 100, each bound
		// widens by 4.
		float margin = getWidth() * getHitMargin();
		if (x >= getX() - margin && x <= getX(Align.right) + margin &&
				y >= getY() - margin && y <= getY(Align.top) + margin) {
			setColor(Color.WHITE);
			selected = true;
			return true;
		}
		return false;
	}

	/**
	 * Only empty, enabled cells accept a drop. code is kept as pendingCode until placeFigure applies
	 * it as the figure code.
	 */
	public boolean tryPlace(float x, float y, Color color, int code) {
		if (!isEmpty() || !enabled)
			return false;
		float margin = getWidth() * getHitMargin();
		if (x >= getX() - margin && x <= getX(Align.right) + margin &&
				y >= getY() - margin && y <= getY(Align.top) + margin) {
			fillColor = color;
			showPreview(color);
			pendingCode = code;
			selected = true;
			return true;
		}
		return false;
	}

	public void discardFigure() {
		figure.remove();
		figure = null;
		setFigureId(0);
		selected = false;
	}

	public void animateRemove(float delay) {
		// The figure is captured in a local because the field is nulled below, before the callback
		// runs. The cell counts as empty immediately, even while the animation plays.
		final Figure removing = figure;
		removing.removeAnimated(delay, new Runnable() {

			@Override
			public void run() {
				removing.remove();
			}
		});
		onFigureRemoved(delay);
		figure = null;
	}

	public void moveFigureTo(Vector2 destination) {
		final Figure moving = figure;
		moving.moveTo(destination, new Runnable() {

			@Override
			public void run() {
				moving.remove();
			}
		});
		onFigureRemoved(0f);
		figure = null;
	}

	public int getFigureCode() {
		return figure != null ? figure.getCode() : 0;
	}

	public Vector2 getGridPos() {
		return gridPos;
	}

	public int getFigureId() {
		return figureId;
	}

	public int getSlotIndex() {
		return slotIndex;
	}

	/**
	 * Any existing figure is cleared first, so loading never stacks a second figure. The keys use
	 * the state's ordinal, so reordering that enum would read other states' data. For example,
	 * ordinal 2, slot 5 gives "block_2_5_r".
	 */
	public void loadState(Preferences prefs, Group board) {
		if (!isEmpty() && enabled) {
			setFigureCode(0);
			figure.remove();
			figure = null;
			reset();
		}
		int modeIndex = game.gameStateHolder.mode.ordinal();
		if (prefs.getBoolean("block_" + modeIndex + "_" + slotIndex, false)) {
			float r = prefs.getFloat("block_" + modeIndex + "_" + slotIndex + "_r", 1f);
			float g = prefs.getFloat("block_" + modeIndex + "_" + slotIndex + "_g", 1f);
			float b = prefs.getFloat("block_" + modeIndex + "_" + slotIndex + "_b", 1f);
			float a = prefs.getFloat("block_" + modeIndex + "_" + slotIndex + "_a", 1f);
			fillColor = new Color(r, g, b, a);

			// A tinted skin replaces a stored b_2.e with its tint. An untinted skin always forces
			// b_2.e.
			if (game.activeSkin.isTinted()) {
				if (fillColor.equals(Color.WHITE)) {
					fillColor = game.activeSkin.getTint();
				}
			} else {
				fillColor = Color.WHITE;
			}

			// placeFigure must come first; setFigureCode does nothing while figure is null. The
			// code written by placeFigure is then overwritten by the saved one.
			placeFigure(board);
			setFigureCode(prefs.getInteger("block_" + modeIndex + "_" + slotIndex + "_code", 0));
			figureId = prefs.getInteger("block_" + modeIndex + "_" + slotIndex + "_figureId");
		}
	}

	/**
	 * Set the color before the skin, then add to the board and lay out. pendingCode is used once and
	 * reset to 0.
	 */
	public void placeFigure(Group board) {
		figure = createFigure();
		figure.setColor(fillColor);
		if (game.activeSkin.hasSkin()) {
			figure.applySkin(game.activeSkin.getSkin());
		}
		board.addActor(figure);
		layoutFigure();
		setFigureCode(pendingCode);
		pendingCode = 0;
	}

	/** Returns the full texture asset name this cell should paint into the figure. */
	protected abstract String getFigureAssetName();

	/**
	 * This keeps the figure. It only clears the tint, the preview and pendingCode when the cell is
	 * empty or selected, and it always clears selection.
	 */
	public void reset() {
		if (isEmpty() || selected) {
			pendingCode = 0;
			setColor(Color.WHITE);
			previewSprite = null;
		}
		selected = false;
		if (figure != null) {
			figure.resetState();
		}
	}

	public void hideFigure() {
		figure.setVisible(false);
	}

	public boolean isInteractive() {
		return enabled;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean isEmpty() {
		return figure == null;
	}

	/**
	 * When the cell is empty, only the false flag is written. Older color and code keys are left
	 * in place.
	 */
	public void saveState(Preferences prefs) {
		int modeIndex = game.gameStateHolder.mode.ordinal();
		prefs.putBoolean("block_" + modeIndex + "_" + slotIndex, figure != null);
		if (figure != null) {
			prefs.putFloat("block_" + modeIndex + "_" + slotIndex + "_r", figure.getFillColor().r);
			prefs.putFloat("block_" + modeIndex + "_" + slotIndex + "_g", figure.getFillColor().g);
			prefs.putFloat("block_" + modeIndex + "_" + slotIndex + "_b", figure.getFillColor().b);
			prefs.putFloat("block_" + modeIndex + "_" + slotIndex + "_a", figure.getFillColor().a);
			prefs.putInteger("block_" + modeIndex + "_" + slotIndex + "_code", getFigureCode());
			prefs.putInteger("block_" + modeIndex + "_" + slotIndex + "_figureId", getFigureId());
		}
	}

	public void highlightPreview(Color color, int code) {
		fillColor = color;
		pendingCode = code;
		showPreview(color);
		selected = true;
	}

	public void setGridPos(Vector2 gridPos) {
		this.gridPos = gridPos;
	}

	public void setFigureId(int figureId) {
		this.figureId = figureId;
	}

	public void setFigureCode(int figureCode) {
		if (figure != null) {
			figure.setCode(figureCode);
		}
	}

	/**
	 * Disabled cells are always drawn with the clear color.
	 */
	@Override
	public void setColor(Color color) {
		if (enabled) {
			super.setColor(color);
		} else {
			super.setColor(Color.BLACK);
		}
	}

	public void setFigureColor(Color color) {
		if (figure != null)
			figure.setFillColor(color);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
	}

	@Override
	public void setPosition(float anchorX, float anchorY, int anchorAlignment) {
		super.setPosition(anchorX, anchorY, anchorAlignment);
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
	}

	@Override
	public void draw(Batch batch, float alpha) {
		super.draw(batch, alpha);
		if (previewSprite != null) {
			previewSprite.draw(batch, alpha);
		}
	}

	protected Figure createFigure() {
		return new Figure(game, game.getTexture(getFigureAssetName()));
	}
}

/*
 * Displays a bomb texture that matches the game mode, with a turn counter drawn over it that
 * counts down on each tick. The counter label is not a child actor: every setPosition overload
 * moves it and draw paints it after the figure. The bomb keeps a reference to a shared bomb array,
 * which its constructor does not add to; onRemoved takes the bomb out again by identity. Both
 * color setters do nothing, so tinting during placement leaves the texture colors as they are.
 */
package app.raltelio.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.welmetia.blockpuzzlegame.MainScreen;
import app.label.TextLabel;
import piece.Figure;

public class BombFigure extends Figure {

    /**
     * Set and read only by callers; nothing in this class uses it.
     */
    private Vector2 gridPos;

    /**
     * Starts at the constructor's maxTurns argument.
     */
    private int turnsLeft;
    /**
     * Only setMaxTurns assigns this field; the constructor's argument goes to turnsLeft and the
     * label instead.
     */
    private int maxTurns;

    Array<BombFigure> bombs;

    private TextLabel countLabel;

    public BombFigure(MainScreen game, int maxTurns, Array<BombFigure> bombs) {
        super(game, game.getTexture(game.gameStateHolder.isHexa() ? "hexaBomb" : "dynamite"));
        this.bombs = bombs;
        this.turnsLeft = maxTurns;
        // The label starts out showing the starting turn count.
        countLabel = new TextLabel(game.atlas, maxTurns + "");
        countLabel.setScale(0.75f);
        countLabel.setColor(Color.WHITE);
    }

    private void updateLabelPosition() {
        if (game.gameStateHolder.isHexa()) {
            // The label is pinned to a corner, with an inset of 20% of getWidth() for hexa and 10%
            // otherwise.
            countLabel.setPosition(getX(Align.right) - getWidth() * 0.2f, getY(Align.bottom) + getWidth() * 0.2f, Align.bottomRight);
        } else {
            // For a width of 80, the label's bottom-right corner sits 8 in from the right edge and
            // 8 up from the bottom.
            countLabel.setPosition(getX(Align.right) - getWidth() * 0.1f, getY(Align.bottom) + getWidth() * 0.1f, Align.bottomRight);
        }
    }

    /**
     * Has no lower bound, so the count and the label go negative if ticked past 0.
     */
    public void tick() {
        turnsLeft--;
        countLabel.setText("" + turnsLeft);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        updateLabelPosition();
    }

    @Override
    public void setPosition(float anchorX, float anchorY, int anchorAlignment) {
        super.setPosition(anchorX, anchorY, anchorAlignment);
        updateLabelPosition();
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // The label is drawn after the figure so it appears on top.
        super.draw(batch, alpha);
        countLabel.draw(batch, alpha);
    }

    /**
     * removeValue with identity set to true matches this exact instance, not an equal one.
     */
    @Override
    protected void onRemoved() {
        // drop this bomb from the list it is registered in
        bombs.removeValue(this, true);
    }

    public int getMaxTurns() {
        return maxTurns;
    }

    public void setMaxTurns(int maxTurns) {
        this.maxTurns = maxTurns;
    }

    public Vector2 getGridPos() {
        return gridPos;
    }

    public void setGridPos(Vector2 gridPos) {
        this.gridPos = gridPos;
    }

    /**
     * Because of this, BlockCell.placeFigure's setColor(fillColor) has no effect on bombs.
     */
    @Override
    public void setColor(Color color) {
        // bombs keep their own texture colors
    }

    @Override
    public void setFillColor(Color fillColor) {
        // bombs keep their own texture colors
    }

    public int getTurnsLeft() {
        return turnsLeft;
    }

    @Override
    public boolean remove() {
        return super.remove();
    }

}

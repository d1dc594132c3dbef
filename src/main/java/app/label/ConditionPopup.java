/*
 * Builds a popup of condition rows, each an icon and an amount, stacked around the screen centre
 * over a backdrop. A tap on an icon that is not the points star reports its numeric code to the
 * Listener. A tap on any icon or on the backdrop then runs close, which scales the group to zero
 * over 0.3 s and removes it.
 */
package app.label;

import app.puzzle.picture.LevelLoader;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * The goals of an adventure level, shown as it starts: one row per goal, an icon and the amount.
 * A tap on a gem's row picks that gem; any tap closes the popup, which shrinks into its origin
 * (the goal panel's).
 */
public class ConditionPopup extends BaseDialog {
	public interface Listener {
		void onSelected (int selectedCode);
	}

	private final Listener listener;

	public ConditionPopup (MainScreen game, Listener listener) {
		super(game);
		this.listener = listener;
	}

	/**
	 * Each call adds a fresh backdrop and rows without clearing earlier ones.
	 */
	public void setConditions (Array<LevelLoader.Condition> conditions) {
		Image backdrop = new Image(game.getTexture("dialogFadeBack"));
		backdrop.setSize(game.getBaseWidth(), game.getScaledHeight());
		backdrop.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				close();
			}
		});
		addActor(backdrop);
		float size = game.getBaseWidth() * 0.12f;
		// Rows are 1.2*size apart, so starting (n-1)*0.6*size above centre centres the column: 3
		// conditions with size 96 put rows at +115.2, 0 and -115.2.
		float y = game.getScaledCenterY() + (conditions.size - 1) * size * 0.6f;
		for (final LevelLoader.Condition condition : conditions) {
			final boolean points = condition.resourceName.equals("points");
			Image icon = new Image(game.getTexture(points ? "star" : condition.resourceName));
			icon.setSize(size, size);
			icon.setPosition(game.getCenterX() - size * 0.2f, y, Align.right);
			icon.addListener(new ClickListener() {
				@Override
				public void clicked (InputEvent event, float x, float y) {
					// Parses the characters after the first four as the code; a non-numeric
					// remainder throws NumberFormatException.
					if (!points) listener.onSelected(Integer.parseInt(condition.resourceName.substring(4)));
					close();
				}
			});
			addActor(icon);
			TextLabel amount = new TextLabel(game.atlas, "" + condition.amount);
			// Taps on the amount fall through to the backdrop, which closes without a selection.
			amount.setTouchable(Touchable.disabled);
			amount.setPosition(game.getCenterX() + size * 0.2f, y, Align.left);
			addActor(amount);
			y -= size * 1.2f;
		}
	}

	private void close () {
		// Blocks further taps during the shrink so onSelected and close cannot run twice.
		setTouchable(Touchable.disabled);
		ParallelAction shrink = Actions.sequence();
		shrink.addAction(Actions.scaleTo(0, 0, 0.3f));
		shrink.addAction(Actions.run(new Runnable() {
			@Override
			public void run () {
				remove();
			}
		}));
		addAction(Actions.addAction(shrink));
	}
}

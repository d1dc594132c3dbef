package app.label;

import app.puzzle.picture.LevelLoader;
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

	public void setConditions (Array<LevelLoader.Condition> conditions) {
		u2.d_2 backdrop = new u2.d_2(game.getTexture("dialogFadeBack"));
		backdrop.n0(game.getBaseHeight(), game.getScaledHeight());
		backdrop.h(new v2.b_2() {
			@Override
			public void l (s2.f_2 event, float x, float y) {
				close();
			}
		});
		x0(backdrop);
		float size = game.getBaseHeight() * 0.12f;
		float y = game.getScaledCenterY() + (conditions.size - 1) * size * 0.6f;
		for (final LevelLoader.Condition condition : conditions) {
			final boolean points = condition.resourceName.equals("points");
			u2.d_2 icon = new u2.d_2(game.getTexture(points ? "star" : condition.resourceName));
			icon.n0(size, size);
			icon.j0(game.getBaseWidth() - size * 0.2f, y, 16);
			icon.h(new v2.b_2() {
				@Override
				public void l (s2.f_2 event, float x, float y) {
					if (!points) listener.onSelected(Integer.parseInt(condition.resourceName.substring(4)));
					close();
				}
			});
			x0(icon);
			TextLabel amount = new TextLabel(game.atlas, "" + condition.amount);
			amount.p0(s2.i_2.disabled);
			amount.j0(game.getBaseWidth() + size * 0.2f, y, 8);
			x0(amount);
			y -= size * 1.2f;
		}
	}

	private void close () {
		p0(s2.i_2.disabled);
		t2.i_2 shrink = t2.a_2.y();
		shrink.h(t2.a_2.w(0, 0, 0.3f));
		shrink.h(t2.a_2.t(new Runnable() {
			@Override
			public void run () {
				V();
			}
		}));
		g(t2.a_2.b(shrink));
	}
}

package panels;

import java.util.LinkedHashMap;
import java.util.Map;

import app.label.TextLabel;
import app.puzzle.picture.LevelLoader;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * The adventure goals: the points to reach, shown as score/goal, and a row of gems, each with the
 * count still to collect. The goals are met when the points are reached and every count is zero.
 */
public class ConditionPanel extends GoalPanel {
	private final int pointsGoal;
	private final Map<Integer, Integer> gemCounts = new LinkedHashMap<Integer, Integer>();
	private final Map<Integer, Image> gemIcons = new LinkedHashMap<Integer, Image>();
	private final Map<Integer, TextLabel> gemTexts = new LinkedHashMap<Integer, TextLabel>();

	public ConditionPanel (MainScreen game, int pointsGoal, Array<LevelLoader.Condition> conditions) {
		super(game);
		this.pointsGoal = pointsGoal;
		for (LevelLoader.Condition condition : conditions) {
			if (condition.resourceName.equals("points") || condition.amount <= 0) continue;
			// "gem_7" is gem 7, as the adventure screen reads it
			int gemId = Integer.parseInt(condition.resourceName.substring(4));
			gemCounts.put(gemId, condition.amount);
			Image icon = new Image(game.getTexture(condition.resourceName));
			addActor(icon);
			gemIcons.put(gemId, icon);
			TextLabel text = new TextLabel(game.atlas, "" + condition.amount);
			text.setScale(0.6f);
			addActor(text);
			gemTexts.put(gemId, text);
		}
	}

	@Override
	public void configure (float y, int start, int best) {
		super.configure(y, start, best);
		float size = game.getBaseWidth() * 0.08f;
		float x = game.getCenterX() - (gemIcons.size() - 1) * size * 0.75f;
		for (Map.Entry<Integer, Image> entry : gemIcons.entrySet()) {
			Image icon = entry.getValue();
			icon.setSize(size, size);
			icon.setOrigin(Align.center);
			icon.setPosition(x, scoreText.getY(Align.bottom) - size * 0.6f, Align.center);
			gemTexts.get(entry.getKey()).setPosition(icon.getX(Align.right), icon.getY(Align.bottom), Align.center);
			x += size * 1.5f;
		}
	}

	@Override
	protected void onScoreChanged () {
		super.onScoreChanged();
		if (pointsGoal > 0) scoreText.setText(getScore() + "/" + pointsGoal);
	}

	@Override
	protected boolean goalsMet () {
		if (getScore() < pointsGoal) return false;
		for (int count : gemCounts.values())
			if (count > 0) return false;
		return true;
	}

	/** The center of the icon of the gem named region, where a collected gem flies to. */
	public Vector2 findCell (String region) {
		Image icon = gemIcons.get(Integer.parseInt(region.substring(4)));
		return new Vector2(icon.getX(Align.center), icon.getY(Align.center));
	}

	public void updateCondition (int gemId, int count) {
		if (!gemCounts.containsKey(gemId)) return;
		gemCounts.put(gemId, count);
		gemTexts.get(gemId).setText("" + count);
		checkGoals();
	}

	/** Shows the score and every count again. */
	public void refresh () {
		onScoreChanged();
		for (Map.Entry<Integer, Integer> entry : gemCounts.entrySet())
			gemTexts.get(entry.getKey()).setText("" + entry.getValue());
	}

	/** Pulses the icon of the gem picked in the goals popup. */
	public void selectGem (int gemId) {
		Image icon = gemIcons.get(gemId);
		if (icon == null) return;
		ParallelAction pulse = Actions.sequence();
		pulse.addAction(Actions.scaleTo(1.3f, 1.3f, 0.2f));
		pulse.addAction(Actions.scaleTo(1f, 1f, 0.2f));
		icon.addAction(Actions.addAction(pulse));
	}
}

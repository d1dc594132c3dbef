package panels;

import app.label.TextLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * The rescue goal: the animal is rescued once enough lines are finished, a line being every 100
 * points, shown as a filling bar. Each rescued animal raises the next goal by two lines and starts
 * it from zero. Reaching the goal flies the coins of the reward from the bar.
 */
public class ClassicGoalPanel extends GoalPanel {
	private static final int LINE_POINTS = 100;
	private final widgets.BackLine bar;
	private final widgets.BackLine fill;
	private final TextLabel linesText;
	private int linesGoal;
	private int finishedLines;

	public ClassicGoalPanel (MainScreen game, int rescuedAnimals) {
		super(game);
		this.linesGoal = 10 + rescuedAnimals * 2;
		bar = new widgets.BackLine(game);
		bar.setNinePatch("baseBackLine", 20);
		bar.setColor(new Color(0.2f, 0.2f, 0.2f, 1));
		addActor(bar);
		fill = new widgets.Fill(game);
		fill.setColor(new Color(0.2f, 0.8f, 0.2f, 1));
		addActor(fill);
		linesText = new TextLabel(game.atlas, "0/" + linesGoal);
		linesText.setScale(0.7f);
		addActor(linesText);
	}

	@Override
	public void configure (float y, int start, int best) {
		super.configure(y, start, best);
		bar.setSize(game.getBaseWidth() * 0.5f, 45);
		bar.setPosition(game.getCenterX(), scoreText.getY(Align.bottom) - 15, Align.top);
		linesText.setPosition(bar.getX(Align.center), bar.getY(Align.center), Align.center);
		showLines();
	}

	@Override
	protected void onScoreChanged () {
		while (getScore() >= (finishedLines + 1) * LINE_POINTS)
			finishedLines++;
		showLines();
		super.onScoreChanged();
	}

	@Override
	protected boolean goalsMet () {
		return finishedLines >= linesGoal;
	}

	@Override
	protected void onGoalsComplete () {
		flyCoins(bar.getX(Align.center), bar.getY(Align.center));
	}

	/** Flies the reward coins from the given point; the screen that shows the coins says where to. */
	protected void flyCoins (float startX, float startY) {
	}

	public int getFinishedLines () {
		return finishedLines;
	}

	public void setFinishedLines (int lines) {
		finishedLines = lines;
		showLines();
	}

	/** The next animal: its goal starts from zero. */
	public void setRescuedAnimals (int rescuedAnimals) {
		linesGoal = 10 + rescuedAnimals * 2;
		finishedLines = 0;
		restartGoals();
	}

	/** The coin counter goes under the bar. */
	public float getTimerY () {
		return bar.getY(Align.bottom) - 45;
	}

	private void showLines () {
		float border = bar.getBorder();
		float ratio = Math.min((float)finishedLines / linesGoal, 1);
		fill.setSize(Math.max((bar.getWidth() - border) * ratio, border * 1.5f), bar.getHeight() - border * 0.85f);
		fill.setPosition(bar.getX() + border * 0.5f, bar.getY(Align.center), Align.left);
		fill.setVisible(finishedLines > 0);
		linesText.setText(finishedLines + "/" + linesGoal);
	}
}

package panels;

import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * A score board with goals. Its score only grows: the screens report the points of each clear
 * through setScore as well as addScore, and a restored game reports its saved score to a fresh
 * panel. After every change the goals are checked, and onGoalsComplete runs once, the first time
 * they are all met.
 */
public abstract class GoalPanel extends app.score.ScoreBoard {
	private boolean complete;

	public GoalPanel (MainScreen game) {
		super(game);
	}

	@Override
	public void setScore (int points) {
		addScore(points);
	}

	@Override
	protected void onScoreChanged () {
		super.onScoreChanged();
		checkGoals();
	}

	protected abstract boolean goalsMet ();

	protected void checkGoals () {
		if (!complete && goalsMet()) {
			complete = true;
			onGoalsComplete();
		}
	}

	/** Starts the goals over: the score is cleared and the goals may complete again. */
	protected void restartGoals () {
		complete = false;
		super.setScore(0);
	}

	protected void onGoalsComplete () {
	}
}

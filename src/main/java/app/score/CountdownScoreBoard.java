package app.score;

import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * The race score: it runs down by 1000 points a second while not paused and stops at zero, where
 * the race is lost. Placed pieces and cleared lines add to it.
 */
public class CountdownScoreBoard extends ScoreBoard {
	private static final float POINTS_PER_SECOND = 1000;
	private float drained;

	public CountdownScoreBoard (MainScreen game) {
		super(game);
	}

	@Override
	public void act (float delta) {
		super.act(delta);
		if (paused || getScore() <= 0) return;
		drained += delta * POINTS_PER_SECOND;
		int points = (int)drained;
		if (points > 0) {
			drained -= points;
			setScore(Math.max(getScore() - points, 0));
		}
	}
}

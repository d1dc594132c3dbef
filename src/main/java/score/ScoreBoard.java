package score;

import com.welmetia.blockpuzzlegame.MainScreen;

/** The puzzle and tutorial screens' name for {@link app.score.ScoreBoard}. */
public class ScoreBoard extends app.score.ScoreBoard {
	public ScoreBoard (MainScreen game) {
		super(game);
	}
}

package score;

import com.welmetia.blockpuzzlegame.MainScreen;

/** The score board of a picture puzzle. */
public class PuzzleScoreBoard extends ScoreBoard {
	public PuzzleScoreBoard (MainScreen game) {
		super(game);
	}
}

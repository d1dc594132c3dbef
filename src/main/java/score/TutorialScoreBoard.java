package score;

import com.welmetia.blockpuzzlegame.MainScreen;

/** The score board of the tutorial, which the tutorial keeps hidden. */
public class TutorialScoreBoard extends ScoreBoard {
	public TutorialScoreBoard (MainScreen game) {
		super(game);
	}
}

package app.score;

import app.label.TextLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * The score of the endless modes, with the mode's best score under it. Each change is reported to
 * onMilestone as event 0, and the first time the score passes the best as event 4.
 */
public class ProgressScoreBoard extends ScoreBoard {
	private final TextLabel bestText;
	private boolean bestBeaten;

	public ProgressScoreBoard (MainScreen game) {
		super(game);
		this.bestText = new TextLabel(game.atlas, "0");
		this.bestText.setScale(0.6f);
		this.bestText.setColor(Color.GOLD);
		addActor(this.bestText);
	}

	@Override
	public void configure (float y, int start, int best) {
		bestText.setText("" + best);
		super.configure(y, start, best);
		bestText.setPosition(game.getCenterX(), scoreText.getY(Align.bottom) - 10, Align.top);
	}

	@Override
	protected void onScoreChanged () {
		super.onScoreChanged();
		onMilestone(0, getScore(), best);
		if (!bestBeaten && best > 0 && getScore() > best) {
			bestBeaten = true;
			onMilestone(4, getScore(), best);
		}
	}

	public void onMilestone (int event, int current, int goal) {
	}
}

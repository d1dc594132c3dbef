package app.score;

import app.label.TextLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

/**
 * The score shown above the board during play. configure places it and gives the score it starts
 * from and the mode's best score. A paused board keeps its score while the game waits.
 */
public class ScoreBoard extends Group {
	protected final MainScreen game;
	protected final TextLabel scoreText;
	protected boolean paused;
	protected int best;
	private int score;

	public ScoreBoard (MainScreen game) {
		this.game = game;
		this.scoreText = new TextLabel(game.atlas, "0");
		this.scoreText.setColor(Color.WHITE);
		addActor(this.scoreText);
	}

	/** Centers the board on the screen at height y; the score starts at start. */
	public void configure (float y, int start, int best) {
		this.best = best;
		setOrigin(game.getCenterX(), y);
		scoreText.setPosition(game.getCenterX(), y, Align.center);
		setScore(start);
	}

	public void setPaused (boolean paused) {
		this.paused = paused;
	}

	public void addScore (int points) {
		score += points;
		onScoreChanged();
	}

	public void setScore (int score) {
		this.score = score;
		onScoreChanged();
	}

	public int getScore () {
		return score;
	}

	protected void onScoreChanged () {
		scoreText.setText("" + score);
	}
}

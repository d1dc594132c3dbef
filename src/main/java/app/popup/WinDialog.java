/*
 * Builds the level-complete scene on top of an OptionDialog. Nothing is added until onShown calls
 * buildWinScreen. That method first fixes topY, rhombusWidth and rhombusHeight from the screen and
 * the inherited rowSpacing, then plays the win sound. It then adds actors that all measure
 * themselves from those three values: a swaying light, pulsing glints, a popping cup, stars, a
 * congratulations banner and a delayed level badge. The badge's action chain times two more sounds
 * and reveals the level-complete text, and computeStartY supplies the base dialog's start y.
 */
package app.popup;

import app.game.screens.MainMenuScreen2;
import app.label.WrappedLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

public class WinDialog extends OptionDialog {
	/**
	 * Text shown inside the badge by addWinMessage.
	 */
	private final String levelName;
	private Image flagRect;
	/**
	 * Zero until buildWinScreen sets it from onShown.
	 */
	private float rhombusWidth;
	private float rhombusHeight;
	private float topY;

	public WinDialog(MainScreen game, String levelName) {
		super(game, 1);
		this.levelName = levelName;
	}

	private void addSideGlints() {
		// Both calls pass duration 0, so these stars take the else branch in addStar and get
		// setScale(1.1f) with no actions. The 18 and -18 arrive as the rotation argument.
		addTiltedStar(game.getCenterX() - rhombusWidth * 0.15f, this.topY + 10.0f, 1.1f, 18.0f);
		addTiltedStar(game.getCenterX() + rhombusWidth * 0.15f, this.topY + 10.0f, 1.1f, -18.0f);
	}

	private void addGlint(float x, float y, float scale, float rotation, float duration) {
		// For a 640 rhombusWidth each glint is 28.8 square before scaling.
		float size = rhombusWidth * 0.045f;
		Image glint = new Image(game.getTexture("blik"));
		glint.setSize(size, size);
		glint.setOrigin(Align.center);
		glint.setRotation(rotation);
		glint.setPosition(x, y, Align.center);
		// A positive duration starts the glint at setScale(0) and queues the sequence. A zero or
		// negative duration only applies setScale(scale).
		if (duration > 0.0f) {
			glint.setScale(0.0f);
			ParallelAction sequence = new SequenceAction();
			sequence.addAction(Actions.delay(duration));
			// scaleTo's third argument is a duration, so the first grow step lasts scale seconds.
			// For scale 0.7 the glint waits, grows to 0.8 over 0.7 s and settles at 0.7 in 0.2 s.
			// It then pulses between 0.8 and 0.6, 0.7 s each way, forever.
			float flashScale = scale + 0.1f;
			sequence.addAction(Actions.scaleTo(flashScale, flashScale, scale));
			sequence.addAction(Actions.scaleTo(scale, scale, 0.2f));
			ParallelAction flicker = new SequenceAction();
			flashScale = scale + 0.1f;
			flicker.addAction(Actions.scaleTo(flashScale, flashScale, 0.7f));
			flashScale = scale - 0.1f;
			flicker.addAction(Actions.scaleTo(flashScale, flashScale, 0.7f));
			sequence.addAction(Actions.forever(flicker));
			glint.addAction(Actions.addAction(sequence));
		} else {
			glint.setScale(scale);
		}
		addActor(glint);
	}

	private void addGlints() {
		// Each x is getCenterX() plus or minus a fraction of rhombusWidth, and each y is topY
		// plus a fraction of rhombusHeight. All rotations are 0.
		addGlint(game.getCenterX() - rhombusWidth * 0.3f, this.topY + rhombusHeight * 0.2f, 1.0f, 0.0f, 1.0f);
		addGlint(game.getCenterX() - rhombusWidth * 0.37f, this.topY + rhombusHeight * 0.3f, 0.7f, 0.0f, 1.4f);
		addGlint(game.getCenterX() - rhombusWidth * 0.16f, this.topY + rhombusHeight * 0.6f, 0.5f, 0.0f, 1.2f);
		addGlint(game.getCenterX() - rhombusWidth * 0.3f, this.topY + rhombusHeight * 0.75f, 0.7f, 0.0f, 1.05f);
		addGlint(game.getCenterX() - rhombusWidth * 0.2f, this.topY + rhombusHeight * 1.1f, 1.0f, 0.0f, 1.0f);
		addGlint(game.getCenterX() + rhombusWidth * 0.29f, this.topY + rhombusHeight * 0.75f, 1.0f, 0.0f, 1.3f);
		addGlint(game.getCenterX() + rhombusWidth * 0.36f, this.topY + rhombusHeight * 0.17f, 0.7f, 0.0f, 1.5f);
		addGlint(game.getCenterX() + rhombusWidth * 0.31f, this.topY + rhombusHeight * 0.09f, 0.5f, 0.0f, 1.1f);
		addGlint(game.getCenterX() + rhombusWidth * 0.2f, this.topY + rhombusHeight * 1.02f, 0.7f, 0.0f, 1.7f);
		addGlint(game.getCenterX() + rhombusWidth * 0.17f, this.topY + rhombusHeight * 0.65f, 0.5f, 0.0f, 1.7f);
	}

	private void addCup() {
		// With rhombusHeight 140.8 the cup is about 174 by 169, with its bottom about 10 below
		// topY, so it slightly overlaps the banner. Around its centre origin it swells to 1.1 in
		// 0.7 s and returns in 0.4 s.
		float size = rhombusHeight * 1.2f;
		Image cup = new Image(game.getTexture("cup"));
		cup.setSize(size * 1.03f, size);
		cup.setOrigin(Align.center);
		cup.setPosition(game.getCenterX(), this.topY - size * 0.06f, Align.bottom);
		ParallelAction sequence = new SequenceAction();
		sequence.addAction(Actions.scaleTo(1.1f, 1.1f, 0.7f));
		sequence.addAction(Actions.scaleTo(1.0f, 1.0f, 0.4f));
		cup.addAction(Actions.addAction(sequence));
		addActor(cup);
	}

	private void addStars() {
		// All four scales are below 1 and all four durations are positive, so each star takes the
		// animated branch. The delays of 0.2 to 0.7 s set the order in which they appear.
		addStar(game.getCenterX() - rhombusWidth * 0.22f, this.topY + rhombusHeight * 0.49f, 0.28f, 18.0f, 0.3f);
		addStar(game.getCenterX() + rhombusWidth * 0.23f, this.topY + rhombusHeight * 0.44f, 0.3f, -13.0f, 0.5f);
		addStar(game.getCenterX() - rhombusWidth * 0.09f, this.topY + rhombusHeight * 1.24f, 0.28f, 13.0f, 0.2f);
		addStar(game.getCenterX() + rhombusWidth * 0.1f, this.topY + rhombusHeight * 1.32f, 0.2f, -18.0f, 0.7f);
	}

	private void addStar(float x, float y, float scale, float rotation, float duration) {
		// For a 640 rhombusWidth a star is 96 square before scaling.
		float size = rhombusWidth * 0.15f;
		Image star = new Image(game.getTexture("star"));
		star.setSize(size, size);
		star.setOrigin(Align.center);
		star.setRotation(rotation);
		star.setPosition(x, y, Align.center);
		// A star animates only when its scale is below 1 and its duration is positive. Otherwise
		// it just gets setScale(scale).
		if (scale < 1.0f && duration > 0.0f) {
			star.setScale(0.0f);
			ParallelAction sequence = new SequenceAction();
			sequence.addAction(Actions.delay(duration));
			// As with the glints, the grow step lasts scale seconds. Each wobble cycle swells to
			// scale plus 0.1 while turning 10 degrees over 1.7 s, then undoes both, so the
			// rotation ends where it began.
			float maxScale = scale + 0.1f;
			sequence.addAction(Actions.scaleTo(maxScale, maxScale, scale));
			sequence.addAction(Actions.scaleTo(scale, scale, 0.2f));
			ParallelAction wobble = new SequenceAction();
			wobble.addAction(Actions.parallel(Actions.scaleTo(maxScale, maxScale, 1.7f), Actions.rotateBy(-10.0f, 1.7f)));
			wobble.addAction(Actions.parallel(Actions.scaleTo(scale, scale, 1.7f), Actions.rotateBy(10.0f, 1.7f)));
			sequence.addAction(Actions.forever(wobble));
			star.addAction(Actions.addAction(sequence));
		} else {
			star.setScale(scale);
		}
		addActor(star);
	}

	private void addTiltedStar(float x, float y, float scale, float rotation) {
		// Duration 0 always sends the star to the static branch of addStar.
		addStar(x, y, scale, rotation, 0.0f);
	}

	private void addSunLight() {
		// For a 640 rhombusWidth the light is 704 by 450.56, with its bottom 70.4 below topY.
		// Because the origin is at the bottom, scaling y from 0 to 1 over 1 s makes it rise from
		// its base.
		float size = rhombusWidth * 1.1f;
		Image sunLight = new Image(game.getTexture("sunLight"));
		sunLight.setSize(size, size * 0.64f);
		sunLight.setOrigin(Align.bottom);
		sunLight.setPosition(game.getCenterX(), this.topY - rhombusHeight * 0.5f, Align.bottom);
		sunLight.setScale(1.0f, 0.0f);
		ParallelAction sequence = new SequenceAction();
		sequence.addAction(Actions.scaleTo(1.0f, 1.0f, 1.0f));
		ParallelAction spin = new SequenceAction();
		// After rising, the light sways 10 degrees one way and back, 1.5 s each.
		spin.addAction(Actions.rotateBy(-10.0f, 1.5f));
		spin.addAction(Actions.rotateBy(10.0f, 1.5f));
		sequence.addAction(Actions.forever(spin));
		sunLight.addAction(Actions.forever(sequence));
		addActor(sunLight);
	}

	private void addTitle() {
		flagRect = new Image(game.getTexture("titleFlagRect"));
		// The banner hangs down from topY, while the glints, stars and side stars are placed above
		// it.
		flagRect.setSize(rhombusWidth, rhombusHeight);
		flagRect.setPosition(game.getCenterX(), this.topY, Align.top);
		addActor(flagRect);

		WrappedLabel titleLabel = new app.label.WrappedLabel(game.atlas, game.getFirstTranslation("congratulationsStr"));
		titleLabel.setScale(1.2f);
		// The title sits 15 percent of the banner height above the banner centre, which is 21.12
		// for a 140.8 banner.
		titleLabel.setPosition(flagRect.getX(Align.center), flagRect.getY(Align.center) + flagRect.getHeight() * 0.15f, Align.center);
		titleLabel.applyColorOffset(new Color(0.0f, 0.0f, 0.0f, 0.5f), new Vector2(1.0f, -5.0f));
		addActor(titleLabel);
	}

	private void addWinMessage() {
		Image actorRect = new Image(game.getTexture("winLevelRect"));
		// A fixed 130 square at the scaled screen centre, independent of rhombusWidth.
		actorRect.setSize(130.0f, 130.0f);
		actorRect.setOrigin(Align.center);
		actorRect.setPosition(game.getCenterX(), game.getScaledCenterY(), Align.center);
		addActor(actorRect);

		WrappedLabel levelLabel = new app.label.WrappedLabel(game.atlas, levelName, MainMenuScreen2.highlightColor);
		levelLabel.setScale(1.1f);
		levelLabel.setPosition(actorRect.getX(Align.center), actorRect.getY(Align.center), Align.center);
		levelLabel.applyColorOffset(new Color(0.0f, 0.0f, 0.0f, 0.5f), new Vector2(1.0f, -5.0f));
		addActor(levelLabel);

		// The rect and the level label both start at setScale(0), and both sequences begin with
		// Actions.delay(1.5f). The two sounds run from inside the rect's sequence.
		actorRect.setScale(0.0f);
		ParallelAction sequence = new SequenceAction();
		sequence.addAction(Actions.delay(1.5f));
		sequence.addAction(Actions.run(new Runnable() {
			@Override
			public void run() {
				game.playSound("vylet", 0.5f);
			}
		}));
		// Timeline from when the sequences start: at 1.5 s the first sound plays and the rect and
		// level label begin to pop. The rect finishes at 1.8 s and the label at 1.95 s. The horn
		// plays at 2.1 s, and the level-complete text appears at 2.25 s.
		sequence.addAction(Actions.scaleTo(1.1f, 1.1f, 0.2f));
		sequence.addAction(Actions.scaleTo(1.0f, 1.0f, 0.1f));
		sequence.addAction(Actions.delay(0.3f));
		sequence.addAction(Actions.run(new Runnable() {
			@Override
			public void run() {
				game.playSound("winHorn", 0.6f);
			}
		}));
		actorRect.addAction(Actions.addAction(sequence));
		levelLabel.setScale(0.0f);
		ParallelAction labelSequence = new SequenceAction();
		labelSequence.addAction(Actions.delay(1.5f));
		labelSequence.addAction(Actions.scaleTo(1.1f, 1.1f, 0.3f));
		labelSequence.addAction(Actions.scaleTo(1.0f, 1.0f, 0.15f));
		levelLabel.addAction(Actions.addAction(labelSequence));

		WrappedLabel completeLabel = new app.label.WrappedLabel(game.atlas, game.getFirstTranslation("levelCompliteStr"));
		completeLabel.setScale(0.9f);
		// Its top hangs 26 below the badge bottom, which is 20 percent of the 130 size.
		completeLabel.setPosition(actorRect.getX(Align.center), actorRect.getY(Align.bottom) - actorRect.getHeight() * 0.2f, Align.top);
		completeLabel.applyColorOffset(new Color(0.0f, 0.0f, 0.0f, 0.5f), new Vector2(1.0f, -5.0f));
		addActor(completeLabel);
		// setVisible(false) is reversed only by the runnable queued after Actions.delay(2.25f).
		completeLabel.setVisible(false);
		ParallelAction labelShow = new SequenceAction();
		labelShow.addAction(Actions.delay(2.25f));
		labelShow.addAction(Actions.run(new Runnable() {
			@Override
			public void run() {
				completeLabel.setVisible(true);
			}
		}));
		completeLabel.addAction(Actions.addAction(labelShow));
	}

	private void buildWinScreen() {
		// Set these three fields before any add* call, because every helper reads them. With a
		// screen ratio below 1.65 and a base width of 800, rhombusWidth is 520 instead of 640,
		// and rhombusHeight is 114.4 instead of 140.8.
		topY = game.getScaledCenterY() + rowSpacing * 2.3f;
		rhombusWidth = game.getBaseWidth() * 0.8f;
		if (game.getScreenRatio() < 1.65f) {
			rhombusWidth = game.getBaseWidth() * 0.65f;
		}
		rhombusHeight = rhombusWidth * 0.22f;

		// addActor receives the actors in the order of the calls below, starting with the sun light and
		// ending with the win message.
		game.playSound("win", 1.0f);
		// Later actors draw over earlier ones, so the light stays behind everything and the badge
		// ends up on top.
		addSunLight();
		addGlints();
		addCup();
		addSideGlints();
		addStars();
		addTitle();
		addWinMessage();
	}
	
	@Override
	protected float computeStartY() {
		// With rowSpacing 100 this returns a y 250 below the scaled centre.
		return game.getScaledCenterY() - rowSpacing * 2.5f;
	}

	@Override
	protected void onShown() {
		buildWinScreen();
	}
}

/*
 * Runs a rescue dialog. A dim backdrop fades in, a sad picture and a frame scale in, and a help
 * button is added. Pressing help fades to the happy picture with scale pulses and then adds the
 * solve button. Pressing solve plays a shrink animation, which is skipped on WebGL, then unloads
 * the picture texture, removes the dialog and calls Callback.onRescued. show must come first
 * because it stores the callback that both exit paths use.
 */
package app.label;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import com.welmetia.blockpuzzlegame.MainScreen;

import com.ray3k.tenpatch.TenPatchDrawable;

import app.popup.Button;

public class RescueDialog extends BasePanel {
	/**
	 * Set by show and called by both exit paths after the dialog has been removed.
	 */
	private Callback callback;
	private Image sadPicture, happyPicture;
	private Image background, rescueFrame;
	Button solveButton, helpButton;
	/**
	 * The scale that the frame and the happy picture hold after the swap; the pulses go to
	 * pulseScale + 0.1, which is 1.3.
	 */
	private float pulseScale = 1.2f;

	public RescueDialog (final MainScreen game) {
		super(game);
	}

	private void createSolveButton () {
		// 0.47 of base width, or 0.37 when the screen ratio is under 1.59; height is 0.3 of
		// width. Base height 1000 gives 470x141 or 370x111.
		float bW = game.getBaseWidth() * 0.47f;
		if (game.getScreenRatio() < 1.59f) bW = game.getBaseWidth() * 0.37f;
		float bH = bW * 0.3f;
		solveButton = new Button(game, "greenButton");
		solveButton.setSize(bW, bH);
		// Top-aligned at two button heights above bottomOffset; with bH 141 that is 282, while the
		// help button sits at 352.5.
		solveButton.setPosition(game.getCenterX(), game.bottomOffset + bH * 2f, Align.top);
		solveButton.setLabelScaled(game.getFirstTranslation("collectStr"), 1f);
		solveButton.setTintWithOffset(new Color(0f, 0f, 0f, 0.4f), new Vector2(1f, -4f));
		solveButton.setClickListener(new Button.ClickListener() {
			@Override
			public void onClick () {
				onSolveClicked();
			}
		});
		addActor(solveButton);
	}

	private void createHelpButton () {
		float bW = game.getBaseWidth() * 0.47f;
		if (game.getScreenRatio() < 1.59f) bW = game.getBaseWidth() * 0.37f;
		float bH = bW * 0.3f;
		helpButton = new Button(game, "greenButton");
		helpButton.setSize(bW, bH);
		helpButton.setPosition(game.getCenterX(), game.bottomOffset + bH * 2.5f, Align.top);
		helpButton.setColor(Color.YELLOW);
		helpButton.setIcon("heart", 2.1f, 1.2f, -helpButton.getWidth() * 0.08f, -helpButton.getHeight() * 0.05f);
		helpButton.setLabel(game.getFirstTranslation("helpStr"), null, 1f, game.atlas);
		// Shifts the heart icon and label left by 3 percent of the button width.
		helpButton.setContentOffset(-helpButton.getWidth() * 0.03f, 0f);
		helpButton.setTintWithOffset(new Color(0f, 0f, 0f, 0.4f), new Vector2(1f, -4f));
		helpButton.setClickListener(new Button.ClickListener() {
			@Override
			public void onClick () {
				onHelpClicked();
			}
		});
		addActor(helpButton);
	}

	/**
	 * Removes images left from an earlier show before building new ones.
	 */
	private void showDialog () {
		if (sadPicture != null) sadPicture.remove();
		if (rescueFrame != null) rescueFrame.remove();
		if (background != null) background.remove();

		background = new Image(game.getTexture("dialogFadeBack"));
		background.setSize(game.getBaseWidth(), game.getScaledHeight());
		background.setColor(1f, 1f, 1f, 0f);
		{
			// The help button is created only after the 0.5 second fade has finished.
			final ParallelAction seq = new SequenceAction();
			seq.addAction(Actions.fadeIn(0.5f));
			seq.addAction(Actions.run(new Runnable() {
				@Override
				public void run () {
					createHelpButton();
				}
			}));
			background.addAction(Actions.addAction(seq));
		}
		addActor(background);
		game.playSound("vylet", 0.5f);

		sadPicture = createSadPicture();
		sadPicture.setSize(game.getBaseWidth() * 0.7f, game.getBaseWidth() * 0.7f);
		sadPicture.setOrigin(Align.center);
		sadPicture.setPosition(game.getCenterX(), game.getScaledCenterY() + game.bottomOffset * 0.3f,
			Align.center);
		// Grows from nothing to full size over 0.5 seconds, in step with the frame.
		sadPicture.setScale(0f);
		sadPicture.addAction(Actions.scaleTo(1f, 1f, 0.5f));

		happyPicture = createHappyPicture();
		happyPicture.setSize(game.getBaseWidth() * 0.7f, game.getBaseWidth() * 0.7f);
		happyPicture.setOrigin(Align.center);
		happyPicture.setPosition(game.getCenterX(), game.getScaledCenterY() + game.bottomOffset * 0.3f,
			Align.center);
		// happyPicture starts at pulseScale with setVisible(false); animateSwap switches it back with
		// setVisible(true).
		happyPicture.setScale(pulseScale);
		happyPicture.setVisible(false);

		// The frame is 1.13 times the picture width. With a base width of 1000 the picture is 700
		// and the frame 791.
		final float size = sadPicture.getWidth() * 1.13f;
		final TenPatchDrawable rescueDrawable = game.getTenPatch("rescueRect10");
		rescueFrame = new Image(rescueDrawable);
		rescueFrame.setSize(size, size);
		rescueFrame.setOrigin(Align.center);
		rescueFrame
			.setPosition(sadPicture.getX(Align.center), sadPicture.getY(Align.center) - size * 0.01f, Align.center);
		rescueFrame.setScale(0f);
		rescueFrame.addAction(Actions.scaleTo(1f, 1f, 0.5f));

		// Adding in this order keeps the happy picture behind the sad one and the frame on top, so
		// the happy picture shows through as the sad one fades.
		addActor(happyPicture);
		addActor(sadPicture);
		addActor(rescueFrame);
	}

	/**
	 * When isRescueSolved is true the index is rescuedAnimal, otherwise rescuedAnimal - 1; the
	 * region name is the file base name.
	 */
	private Image createHappyPicture () {
		if (isRescueSolved()) {
			String animalName = game.progress.rescuedAnimal + "_happy";
			return new Image(game.getTextureRegion("pictures/rescue/" + animalName + ".jpg", animalName));
		} else {
			String animalName = (game.progress.rescuedAnimal - 1) + "_happy";
			return new Image(game.getTextureRegion("pictures/rescue/" + animalName + ".jpg", animalName));
		}
	}

	private Image createSadPicture () {
		if (isRescueSolved()) {
			String animalName = game.progress.rescuedAnimal + "_sad";
			return new Image(game.getTextureRegion("pictures/rescue/" + animalName + ".jpg", animalName));
		} else {
			// In this branch the sad slot also loads the happy image of the previous animal.
			String animalName = (game.progress.rescuedAnimal - 1) + "_happy";
			return new Image(game.getTextureRegion("pictures/rescue/" + animalName + ".jpg", animalName));
		}
	}

	/**
	 * On WebGL the dialog closes at once with no shrink animation; elsewhere finishRescue animates
	 * first.
	 */
	private void onSolveClicked () {
		solveButton.remove();
		if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
			game.unloadTexture((game.progress.rescuedAnimal - 1) + "_happy");
			remove();
			callback.onRescued();
		} else
			finishRescue();
	}

	private void onHelpClicked () {
		helpButton.remove();
		removeImages();
	}

	/**
	 * Raises the happy picture, the sad picture and the frame in that order, so the frame stays on
	 * top, then starts the swap.
	 */
	private void removeImages () {
		happyPicture.toFront();
		sadPicture.toFront();
		rescueFrame.toFront();
		animateSwap();
	}

	/**
	 * The frame and the sad picture grow to pulseScale over 0.4 seconds. After a further 0.5
	 * seconds the happy picture, already at pulseScale, becomes visible, and the sad picture fades
	 * for 1.3 seconds, so the solve button appears after about 2.2 seconds.
	 */
	public void animateSwap () {
		rescueFrame.addAction(Actions.scaleTo(pulseScale, pulseScale, 0.4f));
		final ParallelAction seq1 = new SequenceAction();
		seq1.addAction(Actions.scaleTo(pulseScale, pulseScale, 0.4f));
		seq1.addAction(Actions.delay(0.5f));
		seq1.addAction(Actions.run(new Runnable() {
			@Override
			public void run () {
				happyPicture.setVisible(true);
			}
		}));
		seq1.addAction(Actions.fadeOut(1.3f));

		seq1.addAction(Actions.run(new Runnable() {
			@Override
			public void run () {
				game.unloadTexture((game.progress.rescuedAnimal - 1) + "_sad");
				// The faded image stays attached at zero alpha; from here finishRescue and the
				// pulse below act on the visible happy picture.
				sadPicture = happyPicture;
				createSolveButton();

				// scale jump
				final ParallelAction seq = new SequenceAction();
				// Grows to 1.3 and returns to 1.2 within 0.4 seconds.
				seq.addAction(Actions.scaleTo(pulseScale + 0.1f, pulseScale + 0.1f, 0.2f));
				seq.addAction(Actions.scaleTo(pulseScale, pulseScale, 0.2f));
				rescueFrame.addAction(Actions.addAction(seq));

				// scale jump
				final ParallelAction seq2 = new SequenceAction();
				seq2.addAction(Actions.scaleTo(pulseScale + 0.1f, pulseScale + 0.1f, 0.2f));
				seq2.addAction(Actions.scaleTo(pulseScale, pulseScale, 0.2f));
				sadPicture.addAction(Actions.addAction(seq2));

				game.playSound("winHorn", 0.3f);
			}
		}));

		sadPicture.addAction(Actions.addAction(seq1));
	}

	/**
	 * The frame and the picture grow to 1.3 over 0.2 seconds and then shrink to zero over 0.5
	 * seconds. The cleanup runs when the picture's sequence ends, about 0.7 seconds later.
	 */
	public void finishRescue () {
		game.playSound("vylet", 0.2f);
		// scale jump
		final ParallelAction seq2 = new SequenceAction();
		seq2.addAction(Actions.scaleTo(1.3f, 1.3f, 0.2f));
		seq2.addAction(Actions.scaleTo(0f, 0f, 0.5f));
		rescueFrame.addAction(Actions.addAction(seq2));

		// scale sad picture
		final ParallelAction seq3 = new SequenceAction();
		seq3.addAction(Actions.scaleTo(1.3f, 1.3f, 0.2f));
		seq3.addAction(Actions.scaleTo(0f, 0f, 0.5f));
		seq3.addAction(Actions.run(new Runnable() {
			@Override
			public void run () {
				game.playSound("gem", 0.5f);
				game.unloadTexture((game.progress.rescuedAnimal - 1) + "_happy");
				remove();
				callback.onRescued();
			}
		}));
		sadPicture.addAction(Actions.addAction(seq3));
	}

	/**
	 * Shows the dialog.
	 */
	public void show (final Callback callback) {
		this.callback = callback;
		showDialog();
	}

	public static abstract class Callback {
		/**
		 * Called when the rescue has finished and the dialog was removed.
		 */
		public abstract void onRescued ();
	}

	/**
	 * With rescuedAnimal 3 and lives 5 this is true, and the pictures use index 3; with
	 * rescuedAnimal 5 both pictures use "4_happy".
	 */
	private boolean isRescueSolved () {
		return game.progress.rescuedAnimal < game.progress.lives;
	}
}

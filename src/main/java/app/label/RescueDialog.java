package app.label;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;

import com.welmetia.blockpuzzlegame.MainScreen;

import com.ray3k.tenpatch.TenPatchDrawable;

import app.popup.Button;

import t2.q_2;

import u2.d_2;

public class RescueDialog extends BasePanel {
	private Callback callback;
	private d_2 sadPicture, happyPicture;
	private d_2 background, rescueFrame;
	Button solveButton, helpButton;
	private float pulseScale = 1.2f;

	public RescueDialog (final MainScreen game) {
		super(game);
	}

	private void createSolveButton () {
		// 0.47 of base height, or 0.37 when the screen ratio is under 1.59; height is 0.3 of
		// width. Base height 1000 gives 470x141 or 370x111.
		float bW = game.getBaseHeight() * 0.47f;
		if (game.getScreenRatio() < 1.59f) bW = game.getBaseHeight() * 0.37f;
		float bH = bW * 0.3f;
		solveButton = new Button(game, "greenButton");
		solveButton.n0(bW, bH);
		solveButton.j0(game.getBaseWidth(), game.bottomOffset + bH * 2f, Align.top);
		solveButton.setLabelScaled(game.getFirstTranslation("collectStr"), 1f);
		solveButton.setTintWithOffset(new Color(0f, 0f, 0f, 0.4f), new Vector2(1f, -4f));
		solveButton.setClickListener(new Button.ClickListener() {
			@Override
			public void onClick () {
				onSolveClicked();
			}
		});
		x0(solveButton);
	}

	private void createHelpButton () {
		float bW = game.getBaseHeight() * 0.47f;
		if (game.getScreenRatio() < 1.59f) bW = game.getBaseHeight() * 0.37f;
		float bH = bW * 0.3f;
		helpButton = new Button(game, "greenButton");
		helpButton.n0(bW, bH);
		helpButton.j0(game.getBaseWidth(), game.bottomOffset + bH * 2.5f, Align.top);
		helpButton.d0(Color.YELLOW);
		helpButton.setIcon("heart", 2.1f, 1.2f, -helpButton.E() * 0.08f, -helpButton.u() * 0.05f);
		helpButton.setLabel(game.getFirstTranslation("helpStr"), null, 1f, game.atlas);
		helpButton.setContentOffset(-helpButton.E() * 0.03f, 0f);
		helpButton.setTintWithOffset(new Color(0f, 0f, 0f, 0.4f), new Vector2(1f, -4f));
		helpButton.setClickListener(new Button.ClickListener() {
			@Override
			public void onClick () {
				onHelpClicked();
			}
		});
		x0(helpButton);
	}

	/**
	 * Runs on every show. The fields are null on the first call.
	 */
	private void showDialog () {
		if (sadPicture != null) sadPicture.V();
		if (rescueFrame != null) rescueFrame.V();
		if (background != null) background.V();

		background = new d_2(game.getTexture("dialogFadeBack"));
		background.n0(game.getBaseHeight(), game.getScaledHeight());
		background.c0(1f, 1f, 1f, 0f);
		{
			final t2.i_2 seq = new q_2();
			seq.h(t2.a_2.g(0.5f));
			// The help button is created only when this sequence reaches the Runnable, not during
			// showDialog.
			seq.h(t2.a_2.t(new Runnable() {
				@Override
				public void run () {
					createHelpButton();
				}
			}));
			background.g(t2.a_2.b(seq));
		}
		x0(background);
		game.playSound("vylet", 0.5f);

		sadPicture = createSadPicture();
		sadPicture.n0(game.getBaseHeight() * 0.7f, game.getBaseHeight() * 0.7f);
		sadPicture.g0(Align.center);
		sadPicture.j0(game.getBaseWidth(), game.getScaledCenterY() + game.bottomOffset * 0.3f,
			Align.center);
		sadPicture.l0(0f);
		sadPicture.g(t2.a_2.w(1f, 1f, 0.5f));

		happyPicture = createHappyPicture();
		happyPicture.n0(game.getBaseHeight() * 0.7f, game.getBaseHeight() * 0.7f);
		happyPicture.g0(Align.center);
		happyPicture.j0(game.getBaseWidth(), game.getScaledCenterY() + game.bottomOffset * 0.3f,
			Align.center);
		// happyPicture starts at pulseScale with q0(false); animateSwap switches it back with
		// q0(true).
		happyPicture.l0(pulseScale);
		happyPicture.q0(false);

		// The frame is 1.13 times the picture width. With a base height of 1000 the picture is 700
		// and the frame 791.
		final float size = sadPicture.E() * 1.13f;
		final TenPatchDrawable rescueDrawable = game.getTenPatch("rescueRect10");
		rescueFrame = new d_2(rescueDrawable);
		rescueFrame.n0(size, size);
		rescueFrame.g0(Align.center);
		rescueFrame
			.j0(sadPicture.G(Align.center), sadPicture.I(Align.center) - size * 0.01f, Align.center);
		rescueFrame.l0(0f);
		rescueFrame.g(t2.a_2.w(1f, 1f, 0.5f));

		x0(happyPicture);
		x0(sadPicture);
		x0(rescueFrame);
	}

	private d_2 createHappyPicture () {
		// When isRescueSolved is false, both pictures use index rescuedAnimal - 1.
		if (isRescueSolved()) {
			String animalName = game.progress.rescuedAnimal + "_happy";
			return new d_2(game.getTextureRegion("pictures/rescue/" + animalName + ".jpg", animalName));
		} else {
			String animalName = (game.progress.rescuedAnimal - 1) + "_happy";
			return new d_2(game.getTextureRegion("pictures/rescue/" + animalName + ".jpg", animalName));
		}
	}

	private d_2 createSadPicture () {
		if (isRescueSolved()) {
			String animalName = game.progress.rescuedAnimal + "_sad";
			return new d_2(game.getTextureRegion("pictures/rescue/" + animalName + ".jpg", animalName));
		} else {
			String animalName = (game.progress.rescuedAnimal - 1) + "_happy";
			return new d_2(game.getTextureRegion("pictures/rescue/" + animalName + ".jpg", animalName));
		}
	}

	private void onSolveClicked () {
		solveButton.V();
		// On WebGL the finishRescue animation is skipped and the callback runs right away.
		if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
			game.unloadTexture((game.progress.rescuedAnimal - 1) + "_happy");
			V();
			callback.onRescued();
		} else
			finishRescue();
	}

	private void onHelpClicked () {
		helpButton.V();
		removeImages();
	}

	private void removeImages () {
		happyPicture.w0();
		sadPicture.w0();
		rescueFrame.w0();
		animateSwap();
	}

	public void animateSwap () {
		rescueFrame.g(t2.a_2.w(pulseScale, pulseScale, 0.4f));
		final t2.i_2 seq1 = new q_2();
		seq1.h(t2.a_2.w(pulseScale, pulseScale, 0.4f));
		seq1.h(t2.a_2.f(0.5f));
		seq1.h(t2.a_2.t(new Runnable() {
			@Override
			public void run () {
				happyPicture.q0(true);
			}
		}));
		seq1.h(t2.a_2.h(1.3f));

		seq1.h(t2.a_2.t(new Runnable() {
			@Override
			public void run () {
				game.unloadTexture((game.progress.rescuedAnimal - 1) + "_sad");
				// From here sadPicture refers to the happy picture, so the scale jump below and
				// finishRescue act on it. seq1 was already attached to the earlier sad picture.
				sadPicture = happyPicture;
				createSolveButton();

				// scale jump
				final t2.i_2 seq = new q_2();
				seq.h(t2.a_2.w(pulseScale + 0.1f, pulseScale + 0.1f, 0.2f));
				seq.h(t2.a_2.w(pulseScale, pulseScale, 0.2f));
				rescueFrame.g(t2.a_2.b(seq));

				// scale jump
				final t2.i_2 seq2 = new q_2();
				seq2.h(t2.a_2.w(pulseScale + 0.1f, pulseScale + 0.1f, 0.2f));
				seq2.h(t2.a_2.w(pulseScale, pulseScale, 0.2f));
				sadPicture.g(t2.a_2.b(seq2));

				game.playSound("winHorn", 0.3f);
			}
		}));

		// This line reads sadPicture before the Runnable above reassigns it.
		sadPicture.g(t2.a_2.b(seq1));
	}

	public void finishRescue () {
		game.playSound("vylet", 0.2f);
		// scale jump
		final t2.i_2 seq2 = new q_2();
		seq2.h(t2.a_2.w(1.3f, 1.3f, 0.2f));
		seq2.h(t2.a_2.w(0f, 0f, 0.5f));
		rescueFrame.g(t2.a_2.b(seq2));

		// scale sad picture
		final t2.i_2 seq3 = new q_2();
		seq3.h(t2.a_2.w(1.3f, 1.3f, 0.2f));
		seq3.h(t2.a_2.w(0f, 0f, 0.5f));
		seq3.h(t2.a_2.t(new Runnable() {
			@Override
			public void run () {
				game.playSound("gem", 0.5f);
				game.unloadTexture((game.progress.rescuedAnimal - 1) + "_happy");
				V();
				// show must have set callback before either finishing path runs.
				callback.onRescued();
			}
		}));
		sadPicture.g(t2.a_2.b(seq3));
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

	private boolean isRescueSolved () {
		// Solved means rescuedAnimal is below progress.lives.
		return game.progress.rescuedAnimal < game.progress.lives;
	}
}

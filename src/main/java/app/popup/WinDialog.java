package app.popup;

import app.game.screens.MainMenuScreen2;
import app.label.WrappedLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.welmetia.blockpuzzlegame.MainScreen;
import t2.a_2;
import t2.i_2;
import t2.q_2;
import u2.d_2;

/**
 * The constructor only stores the level name. topY, rhombusWidth and rhombusHeight stay 0 until
 * onShown calls buildWinScreen.
 */
public class WinDialog extends OptionDialog {
	private final String levelName;
	private d_2 flagRect;
	private float rhombusWidth;
	private float rhombusHeight;
	private float topY;

	public WinDialog(MainScreen game, String levelName) {
		super(game, 1);
		this.levelName = levelName;
	}

	private void addSideGlints() {
		// Both calls pass duration 0, so these stars take the else branch in addStar and get
		// l0(1.1f) with no actions. The 18 and -18 arrive as the rotation argument.
		addTiltedStar(game.getBaseWidth() - rhombusWidth * 0.15f, this.topY + 10.0f, 1.1f, 18.0f);
		addTiltedStar(game.getBaseWidth() + rhombusWidth * 0.15f, this.topY + 10.0f, 1.1f, -18.0f);
	}

	private void addGlint(float x, float y, float scale, float rotation, float duration) {
		// For example, a rhombusWidth of 640 gives glints 28.8 units square.
		float size = rhombusWidth * 0.045f;
		d_2 glint = new d_2(game.getTexture("blik"));
		glint.n0(size, size);
		glint.g0(1);
		glint.k0(rotation);
		glint.j0(x, y, 1);
		// A positive duration starts the glint at l0(0) and queues the sequence. A zero or
		// negative duration only applies l0(scale).
		if (duration > 0.0f) {
			glint.l0(0.0f);
			i_2 sequence = new q_2();
			sequence.h(a_2.f(duration));
			float flashScale = scale + 0.1f;
			sequence.h(a_2.w(flashScale, flashScale, scale));
			sequence.h(a_2.w(scale, scale, 0.2f));
			// flicker alternates between scale + 0.1 and scale - 0.1, for example 0.6 and 0.4 at
			// scale 0.5.
			i_2 flicker = new q_2();
			flashScale = scale + 0.1f;
			flicker.h(a_2.w(flashScale, flashScale, 0.7f));
			flashScale = scale - 0.1f;
			flicker.h(a_2.w(flashScale, flashScale, 0.7f));
			sequence.h(a_2.i(flicker));
			glint.g(a_2.b(sequence));
		} else {
			glint.l0(scale);
		}
		x0(glint);
	}

	private void addGlints() {
		// Each x is getBaseWidth() plus or minus a fraction of rhombusWidth, and each y is topY
		// plus a fraction of rhombusHeight. All rotations are 0.
		addGlint(game.getBaseWidth() - rhombusWidth * 0.3f, this.topY + rhombusHeight * 0.2f, 1.0f, 0.0f, 1.0f);
		addGlint(game.getBaseWidth() - rhombusWidth * 0.37f, this.topY + rhombusHeight * 0.3f, 0.7f, 0.0f, 1.4f);
		addGlint(game.getBaseWidth() - rhombusWidth * 0.16f, this.topY + rhombusHeight * 0.6f, 0.5f, 0.0f, 1.2f);
		addGlint(game.getBaseWidth() - rhombusWidth * 0.3f, this.topY + rhombusHeight * 0.75f, 0.7f, 0.0f, 1.05f);
		addGlint(game.getBaseWidth() - rhombusWidth * 0.2f, this.topY + rhombusHeight * 1.1f, 1.0f, 0.0f, 1.0f);
		addGlint(game.getBaseWidth() + rhombusWidth * 0.29f, this.topY + rhombusHeight * 0.75f, 1.0f, 0.0f, 1.3f);
		addGlint(game.getBaseWidth() + rhombusWidth * 0.36f, this.topY + rhombusHeight * 0.17f, 0.7f, 0.0f, 1.5f);
		addGlint(game.getBaseWidth() + rhombusWidth * 0.31f, this.topY + rhombusHeight * 0.09f, 0.5f, 0.0f, 1.1f);
		addGlint(game.getBaseWidth() + rhombusWidth * 0.2f, this.topY + rhombusHeight * 1.02f, 0.7f, 0.0f, 1.7f);
		addGlint(game.getBaseWidth() + rhombusWidth * 0.17f, this.topY + rhombusHeight * 0.65f, 0.5f, 0.0f, 1.7f);
	}

	private void addCup() {
		// The cup is 1.2 rhombus heights tall and 3% wider. A rhombusHeight of 140.8 gives about
		// 169 by 174.
		float size = rhombusHeight * 1.2f;
		d_2 cup = new d_2(game.getTexture("cup"));
		cup.n0(size * 1.03f, size);
		cup.g0(1);
		cup.j0(game.getBaseWidth(), this.topY - size * 0.06f, 4);
		i_2 sequence = new q_2();
		sequence.h(a_2.w(1.1f, 1.1f, 0.7f));
		sequence.h(a_2.w(1.0f, 1.0f, 0.4f));
		cup.g(a_2.b(sequence));
		x0(cup);
	}

	private void addStars() {
		addStar(game.getBaseWidth() - rhombusWidth * 0.22f, this.topY + rhombusHeight * 0.49f, 0.28f, 18.0f, 0.3f);
		addStar(game.getBaseWidth() + rhombusWidth * 0.23f, this.topY + rhombusHeight * 0.44f, 0.3f, -13.0f, 0.5f);
		addStar(game.getBaseWidth() - rhombusWidth * 0.09f, this.topY + rhombusHeight * 1.24f, 0.28f, 13.0f, 0.2f);
		addStar(game.getBaseWidth() + rhombusWidth * 0.1f, this.topY + rhombusHeight * 1.32f, 0.2f, -18.0f, 0.7f);
	}

	private void addStar(float x, float y, float scale, float rotation, float duration) {
		// A rhombusWidth of 640 gives stars 96 units square.
		float size = rhombusWidth * 0.15f;
		d_2 star = new d_2(game.getTexture("star"));
		star.n0(size, size);
		star.g0(1);
		star.k0(rotation);
		star.j0(x, y, 1);
		// A star animates only when its scale is below 1 and its duration is positive. Otherwise
		// it just gets l0(scale).
		if (scale < 1.0f && duration > 0.0f) {
			star.l0(0.0f);
			i_2 sequence = new q_2();
			sequence.h(a_2.f(duration));
			float maxScale = scale + 0.1f;
			sequence.h(a_2.w(maxScale, maxScale, scale));
			sequence.h(a_2.w(scale, scale, 0.2f));
			i_2 wobble = new q_2();
			wobble.h(a_2.n(a_2.w(maxScale, maxScale, 1.7f), a_2.p(-10.0f, 1.7f)));
			wobble.h(a_2.n(a_2.w(scale, scale, 1.7f), a_2.p(10.0f, 1.7f)));
			sequence.h(a_2.i(wobble));
			star.g(a_2.b(sequence));
		} else {
			star.l0(scale);
		}
		x0(star);
	}

	private void addTiltedStar(float x, float y, float scale, float rotation) {
		addStar(x, y, scale, rotation, 0.0f);
	}

	private void addSunLight() {
		float size = rhombusWidth * 1.1f;
		d_2 sunLight = new d_2(game.getTexture("sunLight"));
		sunLight.n0(size, size * 0.64f);
		sunLight.g0(4);
		sunLight.j0(game.getBaseWidth(), this.topY - rhombusHeight * 0.5f, 4);
		sunLight.m0(1.0f, 0.0f);
		i_2 sequence = new q_2();
		sequence.h(a_2.w(1.0f, 1.0f, 1.0f));
		i_2 spin = new q_2();
		spin.h(a_2.p(-10.0f, 1.5f));
		spin.h(a_2.p(10.0f, 1.5f));
		sequence.h(a_2.i(spin));
		sunLight.g(a_2.i(sequence));
		x0(sunLight);
	}

	private void addTitle() {
		flagRect = new d_2(game.getTexture("titleFlagRect"));
		flagRect.n0(rhombusWidth, rhombusHeight);
		flagRect.j0(game.getBaseWidth(), this.topY, 2);
		x0(flagRect);

		WrappedLabel titleLabel = new app.label.WrappedLabel(game.atlas, game.getFirstTranslation("congratulationsStr"));
		titleLabel.l0(1.2f);
		titleLabel.j0(flagRect.G(1), flagRect.I(1) + flagRect.u() * 0.15f, 1);
		titleLabel.applyColorOffset(new Color(0.0f, 0.0f, 0.0f, 0.5f), new Vector2(1.0f, -5.0f));
		x0(titleLabel);
	}

	private void addWinMessage() {
		d_2 actorRect = new d_2(game.getTexture("winLevelRect"));
		actorRect.n0(130.0f, 130.0f);
		actorRect.g0(1);
		actorRect.j0(game.getBaseWidth(), game.getScaledCenterY(), 1);
		x0(actorRect);

		WrappedLabel levelLabel = new app.label.WrappedLabel(game.atlas, levelName, MainMenuScreen2.highlightColor);
		levelLabel.l0(1.1f);
		levelLabel.j0(actorRect.G(1), actorRect.I(1), 1);
		levelLabel.applyColorOffset(new Color(0.0f, 0.0f, 0.0f, 0.5f), new Vector2(1.0f, -5.0f));
		x0(levelLabel);

		// The rect and the level label both start at l0(0), and both sequences begin with
		// a_2.f(1.5f). The two sounds run from inside the rect's sequence.
		actorRect.l0(0.0f);
		i_2 sequence = new q_2();
		sequence.h(a_2.f(1.5f));
		sequence.h(a_2.t(new Runnable() {
			@Override
			public void run() {
				game.playSound("vylet", 0.5f);
			}
		}));
		sequence.h(a_2.w(1.1f, 1.1f, 0.2f));
		sequence.h(a_2.w(1.0f, 1.0f, 0.1f));
		sequence.h(a_2.f(0.3f));
		sequence.h(a_2.t(new Runnable() {
			@Override
			public void run() {
				game.playSound("winHorn", 0.6f);
			}
		}));
		actorRect.g(a_2.b(sequence));
		levelLabel.l0(0.0f);
		i_2 labelSequence = new q_2();
		labelSequence.h(a_2.f(1.5f));
		labelSequence.h(a_2.w(1.1f, 1.1f, 0.3f));
		labelSequence.h(a_2.w(1.0f, 1.0f, 0.15f));
		levelLabel.g(a_2.b(labelSequence));

		WrappedLabel completeLabel = new app.label.WrappedLabel(game.atlas, game.getFirstTranslation("levelCompliteStr"));
		completeLabel.l0(0.9f);
		completeLabel.j0(actorRect.G(1), actorRect.I(4) - actorRect.u() * 0.2f, 2);
		completeLabel.applyColorOffset(new Color(0.0f, 0.0f, 0.0f, 0.5f), new Vector2(1.0f, -5.0f));
		x0(completeLabel);
		// q0(false) is reversed only by the runnable queued after a_2.f(2.25f).
		completeLabel.q0(false);
		i_2 labelShow = new q_2();
		labelShow.h(a_2.f(2.25f));
		labelShow.h(a_2.t(new Runnable() {
			@Override
			public void run() {
				completeLabel.q0(true);
			}
		}));
		completeLabel.g(a_2.b(labelShow));
	}

	private void buildWinScreen() {
		// Set these three fields before any add* call, because every helper reads them. With a
		// screen ratio below 1.65 and a base height of 800, rhombusWidth is 520 instead of 640,
		// and rhombusHeight is 114.4 instead of 140.8.
		topY = game.getScaledCenterY() + rowSpacing * 2.3f;
		rhombusWidth = game.getBaseHeight() * 0.8f;
		if (game.getScreenRatio() < 1.65f) {
			rhombusWidth = game.getBaseHeight() * 0.65f;
		}
		rhombusHeight = rhombusWidth * 0.22f;

		// x0 receives the actors in the order of the calls below, starting with the sun light and
		// ending with the win message.
		game.playSound("win", 1.0f);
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
		// This is 2.5 rowSpacing below getScaledCenterY, while topY is 2.3 rowSpacing above it. A
		// rowSpacing of 100 puts them 480 apart.
		return game.getScaledCenterY() - rowSpacing * 2.5f;
	}

	@Override
	protected void onShown() {
		buildWinScreen();
	}
}

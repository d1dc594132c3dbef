package app.popup;

import app.game.screens.MainMenuScreen2;
import app.label.TextLabel;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.welmetia.blockpuzzlegame.MainScreen;
import s2.i_2;
import u2.d_2;

public class OptionRow extends s2.e_2 {
	private final MainScreen game;
	private TextLabel label;
	private d_2 icon;
	private ToggleSwitch toggle;

	public OptionRow(MainScreen game, float width, float height) {
		this.game = game;
		n0(width, height);
		p0(i_2.enabled);
	}

	/**
	 * The icon and label are not children of this row, so their positions are recomputed here
	 * whenever the row moves or the label text or scale changes.
	 */
	private void layoutChildren() {
		// Without an icon the label starts 20 units past the row's own G(8); with one, it starts
		// 20 units past the icon's G(16).
		float iconOffset = G(8);
		if (icon != null) {
			icon.j0(G(8) + 0.0f, I(1), 8);
			iconOffset = icon.G(16);
		}
		label.j0(iconOffset + 20.0f, I(1), 8);
	}

	/**
	 * Call this before setIcon, setLabelText or setToggleListener, because label and toggle stay
	 * null until it runs.
	 */
	public void buildControls(boolean enabled) {
		label = new TextLabel(game.atlas, " ");
		label.l0(1.1f);
		label.j0(30.0f, u() * 0.5f, 8);
		label.d0(MainMenuScreen2.shadowColor);
		
		toggle = new ToggleSwitch(game, enabled);
		toggle.n0(u() * 4.0f, u());
		toggle.j0(E(), u() * 0.5f, 16);
		x0(toggle);
	}

	public void setIcon(d_2 actor) {
		icon = actor;
		actor.j0(0.0f, u() * 0.5f, 8);
		layoutChildren();
	}

	public void setToggleListener(ToggleSwitch.ToggleListener listener) {
		toggle.setListener(listener);
	}

	public void setLabelText(String text) {
		setLabelTextScaled(text, 1.0f);
	}

	public void setLabelTextScaled(String text, float scale) {
		label.setText(text);
		label.l0(scale);
		layoutChildren();
	}

	@Override
	public void i0(float x, float y) {
		super.i0(x, y);
		layoutChildren();
	}

	@Override
	public void j0(float x, float y, int hints) {
		super.j0(x, y, hints);
		layoutChildren();
	}

	// Icon and label are not added as children, so they are drawn here.
	@Override
	public void n(Batch batch, float alpha) {
		if (icon != null) {
			icon.n(batch, alpha);
		}
		label.n(batch, alpha);
		super.n(batch, alpha);
	}
}

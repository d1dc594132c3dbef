package app.popup;

import a2.m_2;
import com.welmetia.blockpuzzlegame.MainScreen;
import u4.s0_2;

public class LabeledButton extends Button {
	s0_2 badge;
	private String text = null;
	private String subText = null;
	private float textScale = 1.0f;
	private a2.b_2 font = null;

	public LabeledButton(MainScreen game, m_2 icon) {
		super(game, icon);
	}

	private void layoutIcon() {
		if (badge != null) {
			// badge may be null. The offsets are 1% of E() and 25% of u().
			badge.j0(G(16) - E() * 0.01f, I(1) + u() * 0.25f, 16);
		}
	}

	@Override
	void onReleaseHook() {
		if (badge != null) {
			badge.V();
		}
	}

	@Override
	void layoutChildren() {
		super.layoutChildren();
		layoutIcon();
	}

	@Override
	public void setLabel(String text, String subText, float scale, a2.b_2 font) {
		super.setLabel(text, subText, scale, font);
		// The base class gets the label first, then the local text field is reset to null.
		this.text = null;
	}
}

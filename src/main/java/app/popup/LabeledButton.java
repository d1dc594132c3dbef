/*
 * Extends Button with an optional TypingLabel badge. Whenever layoutChildren runs, the badge is
 * moved to the right edge, slightly above centre, and onReleaseHook removes it from its parent.
 * setLabel delegates to Button and then clears the local text field.
 */
package app.popup;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.rafaskoberg.gdx.typinglabel.TypingLabel;
import com.welmetia.blockpuzzlegame.MainScreen;

public class LabeledButton extends Button {
	/**
	 * Package-private and never assigned in this class, so it stays null until code elsewhere in
	 * the package sets it.
	 */
	TypingLabel badge;
	private String text = null;
	private String subText = null;
	private float textScale = 1.0f;
	private BitmapFont font = null;

	public LabeledButton(MainScreen game, TextureRegion icon) {
		super(game, icon);
	}

	private void layoutIcon() {
		if (badge != null) {
			// badge may be null. The offsets are 1% of getWidth() and 25% of getHeight().
			badge.setPosition(getX(Align.right) - getWidth() * 0.01f, getY(Align.center) + getHeight() * 0.25f, Align.right);
		}
	}

	@Override
	void onReleaseHook() {
		if (badge != null) {
			badge.remove();
		}
	}

	@Override
	void layoutChildren() {
		super.layoutChildren();
		layoutIcon();
	}

	@Override
	public void setLabel(String text, String subText, float scale, BitmapFont font) {
		super.setLabel(text, subText, scale, font);
		this.text = null;
	}
}

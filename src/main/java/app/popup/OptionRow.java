/*
 * Lays out one settings row: a TextLabel with an optional icon on the left and a ToggleSwitch on
 * the right. Only the toggle is added as a child. The label and icon are drawn by hand before the
 * children, so layoutChildren places them from the row's own getX and getY, and every position or
 * label change reruns it. buildControls must run before setIcon, setToggleListener, the label
 * setters or setPosition, because each of them uses label or toggle.
 */
package app.popup;

import app.game.screens.MainMenuScreen2;
import app.label.TextLabel;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

public class OptionRow extends Group {
	private final MainScreen game;
	private TextLabel label;
	private Image icon;
	private ToggleSwitch toggle;

	public OptionRow(MainScreen game, float width, float height) {
		this.game = game;
		setSize(width, height);
		setTouchable(Touchable.enabled);
	}

	private void layoutChildren() {
		// Without an icon the label starts 20 units past the row's own getX(Align.left); with one, it starts
		// 20 units past the icon's getX(Align.right).
		float iconOffset = getX(Align.left);
		if (icon != null) {
			icon.setPosition(getX(Align.left) + 0.0f, getY(Align.center), Align.left);
			iconOffset = icon.getX(Align.right);
		}
		label.setPosition(iconOffset + 20.0f, getY(Align.center), Align.left);
	}

	public void buildControls(boolean enabled) {
		label = new TextLabel(game.atlas, " ");
		label.setScale(1.1f);
		// Replaced by layoutChildren on the next setPosition, setIcon or label change.
		label.setPosition(30.0f, getHeight() * 0.5f, Align.left);
		label.setColor(MainMenuScreen2.shadowColor);
		
		toggle = new ToggleSwitch(game, enabled);
		// For a 55-tall row the switch is 220 by 55. It is right-aligned to the row's width in
		// local space and vertically centred.
		toggle.setSize(getHeight() * 4.0f, getHeight());
		toggle.setPosition(getWidth(), getHeight() * 0.5f, Align.right);
		addActor(toggle);
	}

	public void setIcon(Image actor) {
		icon = actor;
		actor.setPosition(0.0f, getHeight() * 0.5f, Align.left);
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
		label.setScale(scale);
		layoutChildren();
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		layoutChildren();
	}

	@Override
	public void setPosition(float x, float y, int hints) {
		super.setPosition(x, y, hints);
		layoutChildren();
	}

	// Icon and label are not added as children, so they are drawn here.
	@Override
	public void draw(Batch batch, float alpha) {
		if (icon != null) {
			icon.draw(batch, alpha);
		}
		label.draw(batch, alpha);
		super.draw(batch, alpha);
	}
}

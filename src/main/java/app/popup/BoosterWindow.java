/*
 * Builds a modal popup as one Group: a full-screen fade backdrop, a ten-patch panel centred on the
 * scaled screen, a close button in the panel's top-right corner, a title level with that button,
 * and an inner nine-patch area. The panel is placed first because every later piece takes its size
 * and position from it. Subclasses then call placeButton to add a bottom action button. The size
 * and position getters report the panel's box, and the close button removes the whole group from
 * its parent.
 */
package app.popup;

import app.game.screens.MainMenuScreen2;
import app.label.WrappedLabel;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;
import com.ray3k.tenpatch.TenPatchDrawable;

public class BoosterWindow extends Group {
	protected Image panel;
	private Button closeButton;
	protected Image inner;
	protected final MainScreen game;

	/**
	 * buildWindow is overridable and runs inside this constructor, so an override runs before a
	 * subclass's own field initialisers.
	 */
	public BoosterWindow(MainScreen game, String title) {
		this.game = game;
		buildWindow(title);
	}

	private void buildCloseButton() {
		closeButton = new Button(game, "boosterClose");
		// For a 600 by 588 panel the button is 72 square, with its top-right corner 24 in from the
		// right edge and 17.64 down from the top.
		float buttonSize = panel.getWidth() * 0.12f;
		closeButton.setSize(buttonSize, buttonSize);
		closeButton.setPosition(panel.getX(Align.right) - panel.getWidth() * 0.04f, panel.getY(Align.top) - panel.getHeight() * 0.03f, Align.topRight);
		closeButton.setClickListener(() -> onClose());
		addActor(closeButton);
	}

	private void buildTitle(String title) {
		WrappedLabel titleLabel = new app.label.WrappedLabel(game.atlas, title);
		titleLabel.setScale(1.0f);
		titleLabel.setColor(MainMenuScreen2.shadowColor);
		titleLabel.setPosition(panel.getX(Align.center), closeButton.getY(Align.center), Align.center);
		addActor(titleLabel);
	}

	protected void buildWindow(String title) {
		Image fadeBack = new Image(game.getTexture("dialogFadeBack"));
		fadeBack.setSize(game.getBaseWidth(), game.getScaledHeight());
		addActor(fadeBack);

		// A base width of 800 gives a panel 600 wide and 588 tall.
		float panelWidth = game.getBaseWidth() * 0.75f;
		TenPatchDrawable drawable = game.getTenPatch("boosterWindow10");
		panel = new Image(drawable);
		panel.setSize(panelWidth, panelWidth * 0.98f);
		panel.setPosition(game.getCenterX(), game.getScaledCenterY(), Align.center);
		addActor(panel);
		buildCloseButton();
		// The title reads closeButton.getY(Align.center), so the close button must be built first.
		buildTitle(title);
		buildInner();
	}

	protected void buildInner() {
		inner = new Image(game.getNinePatch("boosterInner"));
		// For a 600 by 588 panel the inner area is 480 by 323.4, with its top 117.6 below the
		// panel top.
		float innerWidth = panel.getWidth() * 0.8f;
		inner.setSize(innerWidth, panel.getHeight() * 0.55f);
		inner.setPosition(panel.getX(Align.center), panel.getY(Align.top) - panel.getHeight() * 0.2f, Align.top);
		addActor(inner);
	}

	protected void placeButton(Button button) {
		// Needs panel, so call it only after construction. For a 600 by 588 panel the button is
		// 240 by 81.6, with its bottom 47.04 above the panel bottom.
		float buttonWidth = panel.getWidth() * 0.4f;
		button.setSize(buttonWidth, buttonWidth * 0.34f);
		button.setPosition(panel.getX(Align.center), panel.getY(Align.bottom) + panel.getHeight() * 0.08f, Align.bottom);
		addActor(button);
	}

	/**
	 * These getters answer with the panel's bounds, so code that aligns this window lines up with
	 * the panel and ignores the larger fade backdrop.
	 */
	@Override
	public float getWidth() {
		return panel.getWidth();
	}

	@Override
	public float getX() {
		return panel.getX();
	}

	@Override
	public float getX(int align) {
		return panel.getX(align);
	}

	@Override
	public float getY() {
		return panel.getY();
	}

	@Override
	public float getY(int align) {
		return panel.getY(align);
	}

	@Override
	public float getHeight() {
		return panel.getHeight();
	}

	private void onClose() {
		remove();
	}
}

package app.popup;

import app.game.screens.MainMenuScreen2;
import app.label.WrappedLabel;
import com.welmetia.blockpuzzlegame.MainScreen;
import com.ray3k.tenpatch.TenPatchDrawable;
import u2.d_2;

public class BoosterWindow extends s2.e_2 {
	protected d_2 panel;
	private Button closeButton;
	protected d_2 inner;
	protected final MainScreen game;

	public BoosterWindow(MainScreen game, String title) {
		this.game = game;
		buildWindow(title);
	}

	private void buildCloseButton() {
		closeButton = new Button(game, "boosterClose");
		// The close button is 12% of the panel width, 72 for a 600-wide panel.
		float buttonSize = panel.E() * 0.12f;
		closeButton.n0(buttonSize, buttonSize);
		closeButton.j0(panel.G(16) - panel.E() * 0.04f, panel.I(2) - panel.u() * 0.03f, 18);
		closeButton.setClickListener(() -> onClose());
		x0(closeButton);
	}

	private void buildTitle(String title) {
		WrappedLabel titleLabel = new app.label.WrappedLabel(game.atlas, title);
		titleLabel.l0(1.0f);
		titleLabel.d0(MainMenuScreen2.shadowColor);
		titleLabel.j0(panel.G(1), closeButton.I(1), 1);
		x0(titleLabel);
	}

	protected void buildWindow(String title) {
		// buildWindow runs from the constructor, so a subclass override of buildInner runs before
		// that subclass's own field initializers.
		d_2 fadeBack = new d_2(game.getTexture("dialogFadeBack"));
		fadeBack.n0(game.getBaseHeight(), game.getScaledHeight());
		x0(fadeBack);

		// A base height of 800 gives a panel 600 wide and 588 tall.
		float panelWidth = game.getBaseHeight() * 0.75f;
		TenPatchDrawable drawable = game.getTenPatch("boosterWindow10");
		panel = new d_2(drawable);
		panel.n0(panelWidth, panelWidth * 0.98f);
		panel.j0(game.getBaseWidth(), game.getScaledCenterY(), 1);
		x0(panel);
		buildCloseButton();
		// The title reads closeButton.I(1), so the close button must be built first.
		buildTitle(title);
		buildInner();
	}

	protected void buildInner() {
		inner = new d_2(game.getNinePatch("boosterInner"));
		float innerWidth = panel.E() * 0.8f;
		inner.n0(innerWidth, panel.u() * 0.55f);
		inner.j0(panel.G(1), panel.I(2) - panel.u() * 0.2f, 2);
		x0(inner);
	}

	protected void placeButton(Button button) {
		float buttonWidth = panel.E() * 0.4f;
		button.n0(buttonWidth, buttonWidth * 0.34f);
		button.j0(panel.G(1), panel.I(4) + panel.u() * 0.08f, 4);
		x0(button);
	}

	/**
	 * All size and position queries answer from panel rather than from the group, so fadeBack
	 * never enters these bounds.
	 */
	@Override
	public float E() {
		return panel.E();
	}

	@Override
	public float F() {
		return panel.F();
	}

	@Override
	public float G(int align) {
		return panel.G(align);
	}

	@Override
	public float H() {
		return panel.H();
	}

	@Override
	public float I(int align) {
		return panel.I(align);
	}

	@Override
	public float u() {
		return panel.u();
	}

	private void onClose() {
		V();
	}
}

package app.popup;

import app.game.screens.MainMenuScreen2;
import app.label.TextLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.welmetia.blockpuzzlegame.MainScreen;
import com.ray3k.tenpatch.TenPatchDrawable;

/**
 * Base for popups built on one shared window. Subclasses fill it through buildContent, called from
 * buildWindow.
 */
public abstract class DialogScreen extends s2.e_2 {
	protected final MainScreen game;
	protected u2.d_2 window;
	private TextLabel titleLabel;

	public DialogScreen(MainScreen screen) {
		this.game = screen;
	}

	private void addOkButton() {
		Button button = new Button(this.game, "buttonOrange");
		// Worked size: for E() 600 the button is 180 by 88.2, and it sits 2.7 left of G(1).
		float buttonWidth = this.window.E() * 0.3f;
		button.n0(buttonWidth, buttonWidth * 0.49f);
		button.j0(this.window.G(1) - buttonWidth * 0.015f, this.window.I(4) + 15, 1);
		button.setText("OK");
		button.setShadow(new Color(0, 0, 0, 0.4f), new Vector2(1f, -3f));
		button.setClickListener(this::V);
		this.x0(button);
	}
	
	// Adds a transparent overlay; tapping it moves the zoomed pair back to its grid cell.
	protected void animatePair(u2.d_2 picture, u2.d_2 shadow, float centerX, float centerY, float baseSize, u2.d_2 backdrop) {
		u2.d_2 overlay = new u2.d_2(game.getTexture("dialogFadeBack"));
		overlay.n0(game.getBaseHeight(), game.getScaledHeight());
		overlay.c0(1, 1, 1, 0);
		overlay.h(new v2.b_2() {
			@Override
			public void l(s2.f_2 event, float x, float y) {
				// Re-enables the image that the opening tap handler set to disabled.
				picture.p0(s2.i_2.enabled);
				float size = baseSize;
				picture.g(t2.a_2.n(t2.a_2.z(size, size, 0.3f), t2.a_2.l(centerX, centerY, 1, 0.3f)));
				// The shadow target stays 2% larger than the image, as in the grid; for baseSize
				// 150 it is 153.
				size = baseSize * 1.02f;
				shadow.g(t2.a_2.n(t2.a_2.z(size, size, 0.3f), t2.a_2.l(centerX, centerY, 1, 0.3f)));
				overlay.V();
				backdrop.V();
			}
		});
		this.x0(overlay);	
	}

	protected void setTitle(String title) {
		// Reads window.I(2), so window must already be set. A second call first calls V() on the
		// old label, and titleLabel always holds the newest one.
		if(titleLabel != null)
			titleLabel.V();
		
		this.titleLabel = new TextLabel(this.game.atlas, title);
		this.titleLabel.j0(this.game.getBaseWidth(), this.window.I(2) - 145, 1);
		this.titleLabel.d0(MainMenuScreen2.shadowColor);
		this.x0(this.titleLabel);
	}

	protected void buildWindow() {
		u2.d_2 backdrop = new u2.d_2(this.game.getTexture("dialogFadeBack"));
		backdrop.n0(this.game.getBaseHeight(), this.game.getScaledHeight());
        this.x0(backdrop);
        TenPatchDrawable tenPatchDrawable = this.game.getTenPatch("settingsWindow10");
        this.window = new u2.d_2(tenPatchDrawable);
        // window must be assigned before setTitle, buildContent and addOkButton run, because all
        // three read it.
		// For baseHeight 720 the window is 612 wide and 1101.6 high.
		float windowSize = 0.85f * this.game.getBaseHeight();
		this.window.n0(windowSize, windowSize * 1.8f);
        this.window.j0(this.game.getBaseWidth(), this.game.getScaledCenterY() * 1.1f, 1);
        this.x0(this.window);
        this.setTitle(this.game.getFirstTranslation("collectionStr"));
        this.buildContent();
        this.addOkButton();
    }

	protected abstract void buildContent();
}

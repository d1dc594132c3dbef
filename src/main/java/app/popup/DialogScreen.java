package app.popup;

import app.game.screens.MainMenuScreen2;
import app.label.TextLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;
import com.ray3k.tenpatch.TenPatchDrawable;

/**
 * Base for popups built on one shared window. Subclasses fill it through buildContent, called from
 * buildWindow.
 */
public abstract class DialogScreen extends Group {
	protected final MainScreen game;
	protected Image window;
	private TextLabel titleLabel;

	public DialogScreen(MainScreen screen) {
		this.game = screen;
	}

	private void addOkButton() {
		Button button = new Button(this.game, "buttonOrange");
		// Worked size: for getWidth() 600 the button is 180 by 88.2, and it sits 2.7 left of getX(Align.center).
		float buttonWidth = this.window.getWidth() * 0.3f;
		button.setSize(buttonWidth, buttonWidth * 0.49f);
		button.setPosition(this.window.getX(Align.center) - buttonWidth * 0.015f, this.window.getY(Align.bottom) + 15, Align.center);
		button.setText("OK");
		button.setShadow(new Color(0, 0, 0, 0.4f), new Vector2(1f, -3f));
		button.setClickListener(this::remove);
		this.addActor(button);
	}
	
	// Adds a transparent overlay; tapping it moves the zoomed pair back to its grid cell.
	protected void animatePair(Image picture, Image shadow, float centerX, float centerY, float baseSize, Image backdrop) {
		Image overlay = new Image(game.getTexture("dialogFadeBack"));
		overlay.setSize(game.getBaseWidth(), game.getScaledHeight());
		overlay.setColor(1, 1, 1, 0);
		overlay.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Re-enables the image that the opening tap handler set to disabled.
				picture.setTouchable(Touchable.enabled);
				float size = baseSize;
				picture.addAction(Actions.parallel(Actions.sizeTo(size, size, 0.3f), Actions.moveToAligned(centerX, centerY, Align.center, 0.3f)));
				// The shadow target stays 2% larger than the image, as in the grid; for baseSize
				// 150 it is 153.
				size = baseSize * 1.02f;
				shadow.addAction(Actions.parallel(Actions.sizeTo(size, size, 0.3f), Actions.moveToAligned(centerX, centerY, Align.center, 0.3f)));
				overlay.remove();
				backdrop.remove();
			}
		});
		this.addActor(overlay);	
	}

	protected void setTitle(String title) {
		// Reads window.getY(Align.top), so window must already be set. A second call first calls remove() on the
		// old label, and titleLabel always holds the newest one.
		if(titleLabel != null)
			titleLabel.remove();
		
		this.titleLabel = new TextLabel(this.game.atlas, title);
		this.titleLabel.setPosition(this.game.getCenterX(), this.window.getY(Align.top) - 145, Align.center);
		this.titleLabel.setColor(MainMenuScreen2.shadowColor);
		this.addActor(this.titleLabel);
	}

	protected void buildWindow() {
		Image backdrop = new Image(this.game.getTexture("dialogFadeBack"));
		backdrop.setSize(this.game.getBaseWidth(), this.game.getScaledHeight());
        this.addActor(backdrop);
        TenPatchDrawable tenPatchDrawable = this.game.getTenPatch("settingsWindow10");
        this.window = new Image(tenPatchDrawable);
        // window must be assigned before setTitle, buildContent and addOkButton run, because all
        // three read it.
		// For baseWidth 720 the window is 612 wide and 1101.6 high.
		float windowSize = 0.85f * this.game.getBaseWidth();
		this.window.setSize(windowSize, windowSize * 1.8f);
        this.window.setPosition(this.game.getCenterX(), this.game.getScaledCenterY() * 1.1f, Align.center);
        this.addActor(this.window);
        this.setTitle(this.game.getFirstTranslation("collectionStr"));
        this.buildContent();
        this.addOkButton();
    }

	protected abstract void buildContent();
}

/*
 * Dialog that stacks buttons in a centred column, each new one a fixed row below the last, over
 * two full-screen fade layers. The constructor sizes the buttons from the base width. It then
 * either fades the top layer in over fadeTime and calls onShown when that is done, or calls
 * onShown at once. Subclasses can override onShown and computeStartY.
 */
package app.popup;

import app.label.BaseDialog;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

public class OptionDialog extends BaseDialog {
	private int buttonCount;
	private float startY;
	
	protected float rowSpacing;
	private float buttonWidth;
	private float buttonHeight;

	public OptionDialog(MainScreen screen, float fadeTime) {
		super(screen);
		// For baseWidth 720, buttons are 288 by 86.4 and rows are 103.68 apart.
		this.buttonWidth = screen.getBaseWidth() * 0.4f;
		this.buttonHeight = this.buttonWidth * 0.3f;
		this.rowSpacing = this.buttonHeight * 1.2f;
		// Needs rowSpacing already set. Called from the constructor, so an override runs before a
		// subclass's own fields are assigned.
		this.startY = this.computeStartY();
		
		Image root = new Image(this.game.getTexture("dialogFadeBack"));
		root.setSize(this.game.getBaseWidth(), this.game.getScaledHeight());
		this.addActor(root);
		Image fadeLayer = new Image(this.game.getTexture("dialogFadeBack"));
		fadeLayer.setSize(this.game.getBaseWidth(), this.game.getScaledHeight());
		if (fadeTime > 0) {
			fadeLayer.setColor(Color.CLEAR);
			// A SequenceAction held as its ParallelAction parent, so the fade finishes before
			// onShown runs.
			ParallelAction delay = new SequenceAction();
			delay.addAction(Actions.color(Color.WHITE, fadeTime));
			delay.addAction(Actions.run(new Runnable() {
				@Override
				public void run() {
					onShown();
				}
			}));
			fadeLayer.addAction(Actions.addAction(delay));
		} else {
			// With no fade, onShown runs inside this constructor.
			this.onShown();
		}

		this.addActor(fadeLayer);
	}

	public Button addButton(String iconRegionName, String text, Button.ClickListener listener, float showDelay) {
		Button button = new Button(this.game, "greenButton");
		button.setSize(this.buttonWidth, this.buttonHeight);
		// With baseWidth 720 and a scaled centre of 640, startY is 743.68 and rows sit at 743.68,
		// 640 and 536.32.
		button.setPosition(this.game.getCenterX(), this.startY - this.rowSpacing * this.buttonCount, Align.center);
		
		if (iconRegionName != null) {
			// For a 288 wide button the icon shifts 10.08 left.
			button.setIcon(iconRegionName, 1.2f, 1.2f, -this.buttonWidth * 0.035f, 0);
		}
		button.setLabel(text, 0.9f);
		
		button.setShadow(new Color(0, 0, 0, 0.5f), new Vector2(1f, -5f));
		button.setClickListener(listener);
		
    	this.addActor(button);
    	
    	// Keep the button hidden until the delay has passed.
    	if (showDelay > 0) {
			button.setVisible(false);
			ParallelAction delay = new SequenceAction();
			delay.addAction(Actions.delay(showDelay));
			delay.addAction(Actions.run(new Runnable() {
				@Override
				public void run() {
					button.setVisible(true);
				}
			}));
			button.addAction(Actions.addAction(delay));
		}
    	
    	// Counted even for delayed buttons, so a slot is kept at call time.
    	this.buttonCount++;
    	return button;
	}
	
	public Button addImmediateButton(String iconRegionName, String text, Button.ClickListener listener) {
		return this.addButton(iconRegionName, text, listener, 0);
	}

	protected float computeStartY() {
		return this.game.getScaledCenterY() + this.rowSpacing;
	}
	
	protected void onShown() {
	}
}

package app.popup;

import app.label.BaseDialog;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.welmetia.blockpuzzlegame.MainScreen;

public class OptionDialog extends BaseDialog {
	private int buttonCount;
	private float startY;
	
	protected float rowSpacing;
	private float buttonWidth;
	private float buttonHeight;

	public OptionDialog(MainScreen screen, float fadeTime) {
		super(screen);
		// For baseHeight 720, buttons are 288 by 86.4 and rows are 103.68 apart.
		this.buttonWidth = screen.getBaseHeight() * 0.4f;
		this.buttonHeight = this.buttonWidth * 0.3f;
		this.rowSpacing = this.buttonHeight * 1.2f;
		// rowSpacing must be set first because computeStartY reads it. A subclass override runs
		// before that subclass's own fields are set.
		this.startY = this.computeStartY();
		
		u2.d_2 root = new u2.d_2(this.game.getTexture("dialogFadeBack"));
		root.n0(this.game.getBaseHeight(), this.game.getScaledHeight());
		this.x0(root);
		u2.d_2 fadeLayer = new u2.d_2(this.game.getTexture("dialogFadeBack"));
		fadeLayer.n0(this.game.getBaseHeight(), this.game.getScaledHeight());
		if (fadeTime > 0) {
			fadeLayer.d0(Color.CLEAR);
			t2.i_2 delay = new t2.q_2();
			delay.h(t2.a_2.d(Color.WHITE, fadeTime));
			delay.h(t2.a_2.t(new Runnable() {
				@Override
				public void run() {
					onShown();
				}
			}));
			fadeLayer.g(t2.a_2.b(delay));
		} else {
			// Without a delay, onShown runs inside this constructor, before any subclass
			// constructor body.
			this.onShown();
		}

		this.x0(fadeLayer);
	}

	public Button addButton(String iconRegionName, String text, Button.ClickListener listener, float showDelay) {
		Button button = new Button(this.game, "greenButton");
		button.n0(this.buttonWidth, this.buttonHeight);
		// Row n sits n*rowSpacing below startY. buttonCount rises only after placement, so the
		// first button lands at startY.
		button.j0(this.game.getBaseWidth(), this.startY - this.rowSpacing * this.buttonCount, 1);
		
		if (iconRegionName != null) {
			button.setIcon(iconRegionName, 1.2f, 1.2f, -this.buttonWidth * 0.035f, 0);
		}
		button.setLabel(text, 0.9f);
		
		button.setShadow(new Color(0, 0, 0, 0.5f), new Vector2(1f, -5f));
		button.setClickListener(listener);
		
    	this.x0(button);
    	
    	// Keep the button hidden until the delay has passed.
    	if (showDelay > 0) {
			button.q0(false);
			t2.i_2 delay = new t2.q_2();
			delay.h(t2.a_2.f(showDelay));
			delay.h(t2.a_2.t(new Runnable() {
				@Override
				public void run() {
					button.q0(true);
				}
			}));
			button.g(t2.a_2.b(delay));
		}
    	
    	this.buttonCount++;
    	return button;
	}
	
	public Button addImmediateButton(String iconRegionName, String text, Button.ClickListener listener) {
		return this.addButton(iconRegionName, text, listener, 0);
	}

	protected float computeStartY() {
		// Starts one row above getScaledCenterY.
		return this.game.getScaledCenterY() + this.rowSpacing;
	}
	
	protected void onShown() {
	}
}

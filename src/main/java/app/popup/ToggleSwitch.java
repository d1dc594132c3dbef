package app.popup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

public class ToggleSwitch extends Group {
	private ToggleListener listener;
	private boolean on;
	private final MainScreen game;
	private Image base;
	private Image knob;

	public static abstract class ToggleListener {
		public abstract void onToggle(boolean isOn);
	}

	public ToggleSwitch(MainScreen game, boolean on) {
		this.game = game;
		this.on = on;
		buildSwitch();
	}

	private void buildSwitch() {
		base = new Image(game.getTexture("switcherBase"));
		base.setOrigin(Align.center);
		addActor(base);
		// Only the base listens for clicks, since the knob gets Touchable.disabled. A click flips on,
		// swaps the knob texture and places the knob again; only after that does it notify the
		// listener, which may be null.
		base.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				on = !on;
				knob.setDrawable(new TextureRegionDrawable(game.getTexture(on ? "switcherOn" : "switcherOff")));
				layoutKnob();
				if (listener != null) {
					listener.onToggle(on);
				}
			}
		});
		knob = new Image(game.getTexture(on ? "switcherOn" : "switcherOff"));
		knob.setTouchable(Touchable.disabled);
		addActor(knob);
	}

	protected void layoutKnob() {
		base.setPosition(base.getX(Align.center), base.getY(Align.center), Align.center);
		if (on) {
			// The knob sits on the side given by on, inset by 7% of the base's getWidth().
			knob.setPosition(base.getX(Align.right) - base.getWidth() * 0.07f, base.getY(Align.center) - base.getHeight() * 0.05f, Align.right);
		} else {
			knob.setPosition(base.getX(Align.left) + base.getWidth() * 0.07f, base.getY(Align.center) - base.getHeight() * 0.05f, Align.left);
		}
	}

	@Override
	public void setPosition(float x, float y, int anchor) {
		base.setPosition(x, y, anchor);
		layoutKnob();
	}

	@Override
	public void setSize(float width, float height) {
		base.setSize(width, height);
		// The knob is square at 1.6 times the height, so a height of 40 gives a 64 by 64 knob.
		float knobSize = 1.6f * height;
		knob.setSize(knobSize, knobSize);
		layoutKnob();
	}

	public void setListener(ToggleListener listener) {
		this.listener = listener;
	}
}

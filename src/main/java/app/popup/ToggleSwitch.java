package app.popup;

import com.welmetia.blockpuzzlegame.MainScreen;
import s2.f_2;
import u2.d_2;
import v2.i_2;

public class ToggleSwitch extends s2.e_2 {
	private ToggleListener listener;
	private boolean on;
	private final MainScreen game;
	private d_2 base;
	private d_2 knob;

	public static abstract class ToggleListener {
		public abstract void onToggle(boolean isOn);
	}

	public ToggleSwitch(MainScreen game, boolean on) {
		this.game = game;
		this.on = on;
		buildSwitch();
	}

	private void buildSwitch() {
		base = new d_2(game.getTexture("switcherBase"));
		base.g0(1);
		x0(base);
		// Only the base listens for clicks, since the knob gets s2.i_2.disabled. A click flips on,
		// swaps the knob texture and places the knob again; only after that does it notify the
		// listener, which may be null.
		base.h(new v2.b_2() {
			@Override
			public void l(f_2 event, float x, float y) {
				on = !on;
				knob.z0(new i_2(game.getTexture(on ? "switcherOn" : "switcherOff")));
				layoutKnob();
				if (listener != null) {
					listener.onToggle(on);
				}
			}
		});
		knob = new d_2(game.getTexture(on ? "switcherOn" : "switcherOff"));
		knob.p0(s2.i_2.disabled);
		x0(knob);
	}

	protected void layoutKnob() {
		base.j0(base.G(1), base.I(1), 1);
		if (on) {
			// The knob sits on the side given by on, inset by 7% of the base's E().
			knob.j0(base.G(16) - base.E() * 0.07f, base.I(1) - base.u() * 0.05f, 16);
		} else {
			knob.j0(base.G(8) + base.E() * 0.07f, base.I(1) - base.u() * 0.05f, 8);
		}
	}

	@Override
	public void j0(float x, float y, int anchor) {
		base.j0(x, y, anchor);
		layoutKnob();
	}

	@Override
	public void n0(float width, float height) {
		base.n0(width, height);
		// The knob is square at 1.6 times the height, so a height of 40 gives a 64 by 64 knob.
		float knobSize = 1.6f * height;
		knob.n0(knobSize, knobSize);
		layoutKnob();
	}

	public void setListener(ToggleListener listener) {
		this.listener = listener;
	}
}

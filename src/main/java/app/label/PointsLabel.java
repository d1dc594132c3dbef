package app.label;

import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * The "+N" label that floats up from a cleared line and fades out, then leaves the stage: a label
 * in the given font, white until tinted.
 */
public class PointsLabel extends u2.g_2 {
	public PointsLabel (final BitmapFont font, final String text) {
		super(text, new u2.g_2.a_2(font, Color.WHITE));
		t2.q_2 rise = t2.a_2.y();
		rise.h(t2.a_2.n(t2.a_2.j(0, 120, 1f), t2.a_2.h(1f)));
		rise.h(t2.a_2.t(() -> V()));
		g(rise);
	}
}

package app.label;

/**
 * The "+N" label that floats up from a cleared line: a label in the given font, white until
 * tinted.
 */
public class PointsLabel extends u2.g_2 {
	public PointsLabel (final a2.b_2 font, final String text) {
		super(text, new u2.g_2.a_2(font, z1.b_2.e));
	}
}

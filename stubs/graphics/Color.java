// Adapter over libGDX: graphics.Color is a renamed com.badlogic.gdx.graphics.Color (see z1.b_2). ACCENT has
// no libGDX twin: the restore button's tint, white so the button keeps its own colours.
package graphics;

import z1.b_2;

public class Color extends b_2 {
	public static final b_2 ACCENT = new b_2(1, 1, 1, 1);

	public Color (float r, float g, float b, float a) {
		super(r, g, b, a);
	}
}

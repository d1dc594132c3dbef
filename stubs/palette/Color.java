// Adapter over libGDX: palette.Color is a renamed com.badlogic.gdx.graphics.Color, the top of the project's
// colour names (z1.b_2, z1.Color and graphics.Color extend it). DEFAULT, WARNING and DANGER have no libGDX
// twin: the label default (white) and the timer bar's warning and danger colours.
package palette;

public class Color extends com.badlogic.gdx.graphics.Color {
	public static final Color DEFAULT = new Color(1, 1, 1, 1);
	public static final Color WARNING = new Color(1, 0.65f, 0, 1);
	public static final Color DANGER = new Color(1, 0, 0, 1);

	public Color () {
	}

	public Color (float r, float g, float b, float a) {
		super(r, g, b, a);
	}

	public Color (com.badlogic.gdx.graphics.Color color) {
		super(color);
	}
}

// Adapter over libGDX: z1.Color is an alias name of com.badlogic.gdx.graphics.Color (see z1.b_2).
package z1;

public class Color extends b_2 {
	public Color () {
	}

	public Color (float r, float g, float b, float a) {
		super(r, g, b, a);
	}

	public Color (com.badlogic.gdx.graphics.Color color) {
		super(color);
	}
}

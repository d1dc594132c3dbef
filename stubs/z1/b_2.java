// Adapter over libGDX: z1.b_2 is the obfuscated name of com.badlogic.gdx.graphics.Color, with the
// constants the code reads (e WHITE, f LIGHT_GRAY, i BLACK, k CLEAR, s GREEN, x YELLOW, y GOLD, D FIREBRICK),
// c = add and j = set. Its fields are the real r, g, b, a.
package z1;

public class b_2 extends palette.Color {
	public static final b_2 e = new b_2(com.badlogic.gdx.graphics.Color.WHITE);
	public static final b_2 f = new b_2(com.badlogic.gdx.graphics.Color.LIGHT_GRAY);
	public static final b_2 i = new b_2(com.badlogic.gdx.graphics.Color.BLACK);
	public static final b_2 k = new b_2(com.badlogic.gdx.graphics.Color.CLEAR);
	public static final b_2 s = new b_2(com.badlogic.gdx.graphics.Color.GREEN);
	public static final b_2 x = new b_2(com.badlogic.gdx.graphics.Color.YELLOW);
	public static final b_2 y = new b_2(com.badlogic.gdx.graphics.Color.GOLD);
	public static final b_2 D = new b_2(com.badlogic.gdx.graphics.Color.FIREBRICK);

	public b_2 () {
	}

	public b_2 (float r, float g, float b, float a) {
		super(r, g, b, a);
	}

	public b_2 (com.badlogic.gdx.graphics.Color color) {
		super(color);
	}

	public b_2 c (float r, float g, float b, float a) {
		add(r, g, b, a);
		return this;
	}

	public b_2 j (com.badlogic.gdx.graphics.Color color) {
		set(color);
		return this;
	}
}

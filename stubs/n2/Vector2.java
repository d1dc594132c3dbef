// Adapter over libGDX: n2.Vector2 is another name of com.badlogic.gdx.math.Vector2 (see n2.l_2).
package n2;

public class Vector2 extends n2.l_2 {
	public Vector2 () {
	}

	public Vector2 (float x, float y) {
		super(x, y);
	}
}

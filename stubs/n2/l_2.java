// Adapter over libGDX: n2.l_2 is the obfuscated name of com.badlogic.gdx.math.Vector2 (e = rotateDeg).
// Its fields are the real x, y.
package n2;

public class l_2 extends geometry.Cell {
	public l_2 () {
	}

	public l_2 (float x, float y) {
		super(x, y);
	}

	public l_2 e (float degrees) {
		rotateDeg(degrees);
		return this;
	}
}

// Adapter over libGDX: math.Cell is another name of com.badlogic.gdx.math.Vector2 (see n2.l_2).
package math;

public class Cell extends n2.l_2 {
	public Cell () {
	}

	public Cell (float x, float y) {
		super(x, y);
	}
}

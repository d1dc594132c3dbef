// Adapter over libGDX: geometry.Cell is a renamed com.badlogic.gdx.math.Vector2, the top of the project's
// point names (n2.l_2 and its aliases extend it).
package geometry;

import com.badlogic.gdx.math.Vector2;

public class Cell extends Vector2 {
	public Cell () {
	}

	public Cell (float x, float y) {
		super(x, y);
	}
}

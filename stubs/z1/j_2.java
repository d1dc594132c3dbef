// Adapter over libGDX: z1.j_2 is the obfuscated name of com.badlogic.gdx.graphics.OrthographicCamera.
// Field a is its position (Camera.position) under the obfuscated Vector3 name m (set); update() is c(),
// setToOrtho(boolean,float,float) is d.
package z1;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

public class j_2 extends OrthographicCamera {
	public final Position a = new Position(position);

	public void c () { update(); }

	public void d (boolean yDown, float viewportWidth, float viewportHeight) { setToOrtho(yDown, viewportWidth, viewportHeight); }

	/** The camera's real position vector, reached under the obfuscated Vector3 member names. */
	public static class Position {
		private final Vector3 vector;

		Position (Vector3 vector) {
			this.vector = vector;
		}

		public Position m (float x, float y, float z) {
			vector.set(x, y, z);
			return this;
		}
	}
}

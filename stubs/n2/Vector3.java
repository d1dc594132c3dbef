// Adapter over libGDX: n2.Vector3 stands for com.badlogic.gdx.math.Vector3 (m = set), the type of the camera's position field.
package n2;

public class Vector3 extends com.badlogic.gdx.math.Vector3 {
	public Vector3 m (float x, float y, float z) {
		set(x, y, z);
		return this;
	}
}

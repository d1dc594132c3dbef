// Adapter over libGDX: the type of r1.i_2.h, a wrapper over the live com.badlogic.gdx.graphics.GL20 (m = glClear).
package z1;

public class GL20 {
	private final com.badlogic.gdx.graphics.GL20 gl;

	public GL20 (com.badlogic.gdx.graphics.GL20 gl) {
		this.gl = gl;
	}

	public void m (int mask) { gl.glClear(mask); }
}

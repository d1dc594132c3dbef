// Adapter over libGDX: m2.o_2 is the obfuscated name of com.badlogic.gdx.graphics.glutils.ShaderProgram.
package m2;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

public class o_2 extends ShaderProgram {
	public o_2 (String vertexShader, String fragmentShader) {
		super(vertexShader, fragmentShader);
	}

	public void f0 (String name, Matrix4 matrix) { setUniformMatrix(name, matrix); }

	public void h0 (String name, float value) { setUniformf(name, value); }
}

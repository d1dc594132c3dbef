// Adapter over libGDX: shaders.Shader is the project's renamed name for the real
// com.badlogic.gdx.graphics.glutils.ShaderProgram (real member names); an m2.o_2.
package shaders;

public class Shader extends m2.o_2 {
	public Shader (String vertexShader, String fragmentShader) {
		super(vertexShader, fragmentShader);
	}
}

// Adapter over libGDX: the type of r1.i_2.d, a wrapper over the live com.badlogic.gdx.Input (a = setInputProcessor).
package r1;

import com.badlogic.gdx.InputProcessor;

public class Input {
	private final com.badlogic.gdx.Input input;

	public Input (com.badlogic.gdx.Input input) {
		this.input = input;
	}

	public void a (InputProcessor processor) { input.setInputProcessor(processor); }
}

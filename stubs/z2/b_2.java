// Adapter over libGDX: z2.b_2 is the obfuscated name of com.badlogic.gdx.utils.viewport.StretchViewport;
// a real StretchViewport that is also a z2.c_2 (the obfuscated Viewport).
package z2;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class b_2 extends StretchViewport implements c_2 {
	public b_2 (float worldWidth, float worldHeight) {
		super(worldWidth, worldHeight);
	}

	public b_2 (float worldWidth, float worldHeight, Camera camera) {
		super(worldWidth, worldHeight, camera);
	}
}

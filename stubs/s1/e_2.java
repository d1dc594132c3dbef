// Adapter over libGDX: s1.e_2 is the obfuscated name of com.badlogic.gdx.assets.AssetManager, a wrapper over
// the real manager handed to t1.p_2's loader methods.
package s1;

import com.badlogic.gdx.assets.AssetManager;

public class e_2 {
	private final AssetManager manager;

	public e_2 (AssetManager manager) {
		this.manager = manager;
	}
}

// Adapter over libGDX: t1.p_2 is the obfuscated name of com.badlogic.gdx.assets.loaders.TextureLoader. The real
// loader methods the AssetManager calls hand on to the obfuscated ones (a = getDependencies, c = loadAsync,
// d = loadSync, b = resolve), with the manager, file and parameters under their obfuscated names.
package t1;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;

public abstract class p_2 extends TextureLoader {
	public p_2 (FileHandleResolver resolver) {
		super(resolver);
	}

	public y1.a_2 b (String fileName) { return new y1.a_2(resolve(fileName)); }

	public static class b_2 {
		public final TextureParameter parameter;

		public b_2 (TextureParameter parameter) {
			this.parameter = parameter;
		}
	}
}

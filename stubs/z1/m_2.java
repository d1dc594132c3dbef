// Adapter over libGDX: z1.m_2 is the obfuscated name of com.badlogic.gdx.graphics.Texture, and z1.m_2.b_2 of
// Texture.TextureFilter (an enum of its own, each constant naming its real twin).
package z1;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

public class m_2 extends Texture {
	public m_2 (TextureData data) {
		super(data);
	}

	public m_2 (FileHandle file, boolean useMipMaps) {
		super(file, useMipMaps);
	}

	public void h0 (TextureData data) { load(data); }

	public void F (b_2 minFilter, b_2 magFilter) { setFilter(minFilter.filter, magFilter.filter); }

	public void M (TextureWrap u, TextureWrap v) { setWrap(u, v); }

	public enum b_2 {
		Nearest, Linear, MipMap, MipMapNearestNearest, MipMapLinearNearest, MipMapNearestLinear, MipMapLinearLinear;

		public final TextureFilter filter = TextureFilter.valueOf(name());
	}
}

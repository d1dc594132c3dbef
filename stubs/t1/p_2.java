// Adapter over libGDX: t1.p_2 is the obfuscated name of com.badlogic.gdx.assets.loaders.TextureLoader. The real
// loader methods the AssetManager calls hand on to the obfuscated ones (a = getDependencies, c = loadAsync,
// d = loadSync; b = resolve), with the manager, file and parameters under their obfuscated names.
// b_2 is TextureLoader.TextureParameter: the fields of the real parameters the manager was given, under the
// obfuscated names (b format, c genMipMaps, d texture, e textureData, f/g min/mag filter, h/i wrap u/v).
package t1;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.utils.Array;

public abstract class p_2 extends TextureLoader {
	public p_2 (FileHandleResolver resolver) {
		super(resolver);
	}

	public y1.a_2 b (String fileName) { return new y1.a_2(resolve(fileName)); }

	public abstract w2.b_2<s1.a_2> a (String fileName, y1.a_2 file, b_2 parameters);

	public abstract void c (s1.e_2 manager, String fileName, y1.a_2 file, b_2 parameters);

	public abstract Texture d (s1.e_2 manager, String fileName, y1.a_2 file, b_2 parameters);

	@Override
	@SuppressWarnings({"rawtypes", "unchecked"})
	public Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, TextureParameter parameter) {
		return (Array) a(fileName, new y1.a_2(file), b_2.of(parameter));
	}

	@Override
	public void loadAsync (AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) {
		c(new s1.e_2(manager), fileName, new y1.a_2(file), b_2.of(parameter));
	}

	@Override
	public Texture loadSync (AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) {
		return d(new s1.e_2(manager), fileName, new y1.a_2(file), b_2.of(parameter));
	}

	public static class b_2 {
		public Pixmap.Format b;
		public boolean c;
		public Texture d;
		public TextureData e;
		public Texture.TextureFilter f;
		public Texture.TextureFilter g;
		public Texture.TextureWrap h;
		public Texture.TextureWrap i;

		public b_2 (TextureParameter parameter) {
			b = parameter.format == null ? null : Pixmap.Format.valueOf(parameter.format.name());
			c = parameter.genMipMaps;
			d = (Texture) parameter.texture;
			e = (TextureData) parameter.textureData;
			f = Texture.TextureFilter.valueOf(parameter.minFilter.name());
			g = Texture.TextureFilter.valueOf(parameter.magFilter.name());
			h = parameter.wrapU;
			i = parameter.wrapV;
		}

		static b_2 of (TextureParameter parameter) { return parameter == null ? null : new b_2(parameter); }
	}
}

// Adapter over libGDX: m2.a_2 is the obfuscated name of com.badlogic.gdx.graphics.glutils.FileTextureData;
// it is a z1.p_2 (the obfuscated TextureData).
package m2;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FileTextureData;

public class a_2 extends FileTextureData implements z1.p_2 {
	public a_2 (FileHandle file, Pixmap preloadedPixmap, z1.k_2.c_2 format, boolean useMipMaps) {
		super(file, preloadedPixmap, format == null ? null : format.format, useMipMaps);
	}
}

// Adapter over libGDX: a2.b_2 is the obfuscated name of com.badlogic.gdx.graphics.g2d.BitmapFont.
// Its pages are loaded as z1.m_2 textures (as the real BitmapFont(FileHandle) loads them as Texture),
// so a2.m_2.f() on a page region gives the obfuscated Texture.
package a2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class b_2 extends graphics.Font {
	public b_2 (FileHandle fontFile) {
		this(new BitmapFontData(fontFile, false));
	}

	private b_2 (BitmapFontData data) {
		super(data, pages(data));
		setOwnsTexture(true);
	}

	private static Array<TextureRegion> pages (BitmapFontData data) {
		Array<TextureRegion> regions = new Array<>(data.imagePaths.length);
		for (String path : data.imagePaths)
			regions.add(new TextureRegion(new z1.m_2(Gdx.files.getFileHandle(path, data.fontFile.type()), false)));
		return regions;
	}

	public void a () { dispose(); }

	public Array<m_2> x () {
		Array<m_2> regions = new Array<>(getRegions().size);
		for (TextureRegion region : getRegions())
			regions.add(new m_2(region));
		return regions;
	}
}

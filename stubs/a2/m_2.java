// Adapter over libGDX: a2.m_2 is the obfuscated name of com.badlogic.gdx.graphics.g2d.TextureRegion.
// The alias a2.TextureRegion extends it; w() (split) gives a2.TextureRegion cells, so its result fits both
// a2.m_2[][] and a2.TextureRegion[][].
package a2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class m_2 extends TextureRegion {
	public m_2 (TextureRegion region) {
		super(region);
	}

	public m_2 (TextureRegion region, int x, int y, int width, int height) {
		super(region, x, y, width, height);
	}

	public void a (boolean x, boolean y) { flip(x, y); }

	/** The texture as the obfuscated Texture: the game's textures (font pages, loaded images) are z1.m_2. */
	public z1.m_2 f () { return (z1.m_2) getTexture(); }

	public a2.TextureRegion[][] w (int tileWidth, int tileHeight) {
		TextureRegion[][] tiles = split(tileWidth, tileHeight);
		a2.TextureRegion[][] out = new a2.TextureRegion[tiles.length][];
		for (int row = 0; row < tiles.length; row++) {
			out[row] = new a2.TextureRegion[tiles[row].length];
			for (int col = 0; col < tiles[row].length; col++)
				out[row][col] = new a2.TextureRegion(tiles[row][col]);
		}
		return out;
	}
}

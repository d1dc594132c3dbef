// Adapter over libGDX: a2.NinePatch is the project's alias name for the real
// com.badlogic.gdx.graphics.g2d.NinePatch; an a2.e_2 (the obfuscated NinePatch).
package a2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class NinePatch extends e_2 {
	public NinePatch (TextureRegion region, int left, int right, int top, int bottom) {
		super(region, left, right, top, bottom);
	}
}

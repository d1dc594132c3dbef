// Adapter over libGDX: a2.e_2 is the obfuscated name of com.badlogic.gdx.graphics.g2d.NinePatch.
package a2;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class e_2 extends NinePatch {
	public e_2 (TextureRegion region, int left, int right, int top, int bottom) {
		super(region, left, right, top, bottom);
	}
}

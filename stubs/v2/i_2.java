// Adapter over libGDX: v2.i_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable.
package v2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class i_2 extends com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable {
	public i_2 (TextureRegion region) {
		super(region);
	}
}

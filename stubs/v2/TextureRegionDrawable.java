// Adapter over libGDX: v2.TextureRegionDrawable is the alias name of
// com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable (a v2.i_2).
package v2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureRegionDrawable extends i_2 {
	public TextureRegionDrawable (TextureRegion region) {
		super(region);
	}
}

// Adapter over libGDX: u2.Image is the alias name of com.badlogic.gdx.scenes.scene2d.ui.Image (a u2.d_2).
package u2;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Image extends d_2 {
	public Image (TextureRegion region) {
		super(region);
	}

	public Image (NinePatch patch) {
		super(patch);
	}

	public Image (Drawable drawable) {
		super(drawable);
	}
}

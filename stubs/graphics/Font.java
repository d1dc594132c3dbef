// Adapter over libGDX: graphics.Font is the project's renamed name for the real
// com.badlogic.gdx.graphics.g2d.BitmapFont. a2.b_2 (the obfuscated BitmapFont) extends it, so the
// game's a2.b_2 font can be handed to code written against graphics.Font.
package graphics;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class Font extends BitmapFont {
	protected Font (BitmapFontData data, Array<TextureRegion> pageRegions) {
		super(data, pageRegions, true);
	}
}

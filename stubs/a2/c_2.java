// Adapter over libGDX: a2.c_2 is the obfuscated name of com.badlogic.gdx.graphics.g2d.BitmapFontCache.
// k() (getLayouts) gives a2.d_2 views of the real GlyphLayouts, whose fields carry the obfuscated names.
package a2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public class c_2 extends BitmapFontCache {
	public c_2 (BitmapFont font) {
		super(font);
	}

	public void h (a_2 batch, float alpha) { draw(batch, alpha); }

	public w2.b_2<d_2> k () {
		w2.b_2<d_2> layouts = new w2.b_2<>();
		for (GlyphLayout layout : getLayouts())
			layouts.add(new d_2(layout));
		return layouts;
	}

	public void n (Color color) { setColor(color); }

	public void p (Color tint) { setColors(tint); }

	public GlyphLayout s (CharSequence str, float x, float y) { return setText(str, x, y); }
}

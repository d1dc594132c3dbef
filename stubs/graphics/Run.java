// Adapter over libGDX: graphics.Run is the project's renamed name for the real
// com.badlogic.gdx.graphics.g2d.GlyphLayout.GlyphRun, and graphics.Run.Glyph for BitmapFont.Glyph.
// Views of the real objects: glyphs as a util.GlyphList, and height, the height of the layout the run is in.
package graphics;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout.GlyphRun;

public class Run {
	public final util.GlyphList glyphs = new util.GlyphList();
	public final float height;

	Run (GlyphRun run, float height) {
		for (BitmapFont.Glyph glyph : run.glyphs)
			glyphs.add(new Glyph(glyph));
		this.height = height;
	}

	public static class Glyph {
		public final int width;

		Glyph (BitmapFont.Glyph glyph) {
			width = glyph.width;
		}
	}
}

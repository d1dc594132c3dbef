// Adapter over libGDX: util.GlyphList is the project's renamed name for the real
// com.badlogic.gdx.utils.Array<BitmapFont.Glyph>, holding graphics.Run.Glyph views.
package util;

import com.badlogic.gdx.utils.Array;

public class GlyphList extends Array<graphics.Run.Glyph> {
}

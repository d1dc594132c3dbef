// Adapter over libGDX: graphics.Layout is the project's renamed name for the real
// com.badlogic.gdx.graphics.g2d.BitmapFontCache (real member names). getRuns() gives graphics.Run views
// of the runs of its first GlyphLayout (getLayouts().get(0).runs).
package graphics;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Array;

public class Layout extends a2.c_2 {
	public Layout (Font font) {
		super(font);
	}

	public Array<Run> getRuns () {
		GlyphLayout layout = getLayouts().get(0);
		Array<Run> runs = new Array<>(layout.runs.size);
		for (GlyphLayout.GlyphRun run : layout.runs)
			runs.add(new Run(run, layout.height));
		return runs;
	}
}

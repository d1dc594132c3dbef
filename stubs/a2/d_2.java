// Adapter over libGDX: a2.d_2 is the obfuscated name of com.badlogic.gdx.graphics.g2d.GlyphLayout (never
// named in the code, reached as the element of a2.c_2.k()). A view of a real GlyphLayout carrying its
// fields under their obfuscated names: a = runs, e = height; a2.d_2.a_2 is GlyphRun with e = width.
package a2;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.GlyphLayout.GlyphRun;

public class d_2 {
	public final w2.b_2<a_2> a = new w2.b_2<>();
	public final float e;

	d_2 (GlyphLayout layout) {
		for (GlyphRun run : layout.runs)
			a.add(new a_2(run));
		e = layout.height;
	}

	public static class a_2 {
		public final float e;

		a_2 (GlyphRun run) {
			e = run.width;
		}
	}
}

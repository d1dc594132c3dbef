// Adapter over libGDX: n2.e_2 is the obfuscated name of com.badlogic.gdx.math.Interpolation, with the two
// constants the code reads (h = slowFast, j = fastSlow).
package n2;

import com.badlogic.gdx.math.Interpolation;

public abstract class e_2 extends Interpolation {
	public static final e_2 h = of(Interpolation.slowFast);
	public static final e_2 j = of(Interpolation.fastSlow);

	private static e_2 of (final Interpolation interpolation) {
		return new e_2() {
			@Override
			public float apply (float a) {
				return interpolation.apply(a);
			}
		};
	}
}

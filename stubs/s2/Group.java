// Adapter over libGDX: s2.Group is the alias name of com.badlogic.gdx.scenes.scene2d.Group, a subclass of s2.e_2.
// Its subclasses (FigureTray, ItemPanel ...) override the real names while callers use the obfuscated ones, so here
// the obfuscated name calls the real one and the real one holds the body (the reverse of s2.b_2).
package s2;

public class Group extends e_2 {
	@Override
	public float u () { return getHeight(); }

	@Override
	public float getHeight () { return super.u(); }

	@Override
	public float E () { return getWidth(); }

	@Override
	public float getWidth () { return super.E(); }

	@Override
	public float F () { return getX(); }

	@Override
	public float getX () { return super.F(); }

	@Override
	public float G (int alignment) { return getX(alignment); }

	@Override
	public float getX (int alignment) { return super.G(alignment); }

	@Override
	public float H () { return getY(); }

	@Override
	public float getY () { return super.H(); }

	@Override
	public float I (int alignment) { return getY(alignment); }

	@Override
	public float getY (int alignment) { return super.I(alignment); }

	@Override
	public void j0 (float x, float y, int alignment) { setPosition(x, y, alignment); }

	@Override
	public void setPosition (float x, float y, int alignment) { super.j0(x, y, alignment); }
}

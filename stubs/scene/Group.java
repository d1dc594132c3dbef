// Adapter over libGDX: scene.Group is the project's renamed name of com.badlogic.gdx.scenes.scene2d.Group (an
// s2.e_2). Its subclasses (TimerBar, LeaderboardScreen) override the renamed and real names while callers use the
// obfuscated ones, so here the obfuscated name calls the other and that one holds the body: update = f,
// draw(Renderer) = n, getAnchorX/Y = G/I, getX/getY = F/H, setSize = n0, and j0 -> setPosition(x, y, align) ->
// setAlignedPosition.
package scene;

import com.badlogic.gdx.graphics.g2d.Batch;

public class Group extends s2.e_2 {
	@Override
	public void f (float delta) { update(delta); }

	public void update (float delta) { super.f(delta); }

	@Override
	public void n (Batch batch, float parentAlpha) { draw((Batch)batch, parentAlpha); }

	public void draw (Batch batch, float parentAlpha) { super.n((Batch)batch, parentAlpha); }

	@Override
	public float G (int alignment) { return getAnchorX(alignment); }

	public float getAnchorX (int alignment) { return super.G(alignment); }

	@Override
	public float I (int alignment) { return getAnchorY(alignment); }

	public float getAnchorY (int alignment) { return super.I(alignment); }

	@Override
	public float F () { return getX(); }

	@Override
	public float getX () { return super.F(); }

	@Override
	public float H () { return getY(); }

	@Override
	public float getY () { return super.H(); }

	@Override
	public void n0 (float width, float height) { setSize(width, height); }

	@Override
	public void setSize (float width, float height) { super.n0(width, height); }

	@Override
	public void j0 (float x, float y, int alignment) { setPosition(x, y, alignment); }

	@Override
	public void setPosition (float x, float y, int alignment) { setAlignedPosition(x, y, alignment); }

	public void setAlignedPosition (float x, float y, int alignment) { super.j0(x, y, alignment); }
}

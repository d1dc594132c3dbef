// Adapter over libGDX: scene.Actor is the project's renamed name of com.badlogic.gdx.scenes.scene2d.Actor (an
// s2.Actor). Its subclasses (WrappedLabel ...) override the renamed names while callers use the obfuscated or real
// ones, so here the obfuscated name calls the renamed one and the renamed one holds the body:
// draw(Renderer) = n, getAnchorX/Y = G/I, setAlignedPosition = j0, setDefaultPosition = i0, translate = R,
// setUniformScale = l0, setColor(palette.Color) = d0; the real getColor and setScale(x, y) likewise hold the bodies of
// s and m0.
package scene;

import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.graphics.g2d.Batch;

public class Actor extends s2.Actor {
	@Override
	public void n (Batch batch, float parentAlpha) { draw((Batch)batch, parentAlpha); }

	public void draw (Batch batch, float parentAlpha) { super.n((Batch)batch, parentAlpha); }

	@Override
	public float G (int alignment) { return getAnchorX(alignment); }

	public float getAnchorX (int alignment) { return super.G(alignment); }

	@Override
	public float I (int alignment) { return getAnchorY(alignment); }

	public float getAnchorY (int alignment) { return super.I(alignment); }

	// a scene.Actor holds no children of other names, so what it hits is itself
	@Override
	public Actor hit (float x, float y, boolean touchable) { return (Actor)super.hit(x, y, touchable); }

	@Override
	public Color s () {
		Color color = getColor();
		return color instanceof Color ? (Color)color : new Color(color);
	}

	@Override
	public Color getColor () { return super.s(); }

	@Override
	public void d0 (Color color) { setColor((Color)color); }

	public void setColor (Color color) { super.d0(color instanceof Color ? (Color)color : new Color(color)); }

	@Override
	public void j0 (float x, float y, int alignment) { setAlignedPosition(x, y, alignment); }

	public void setAlignedPosition (float x, float y, int alignment) { super.j0(x, y, alignment); }

	@Override
	public void i0 (float x, float y) { setDefaultPosition(x, y); }

	public void setDefaultPosition (float x, float y) { super.i0(x, y); }

	@Override
	public void R (float x, float y) { translate(x, y); }

	public void translate (float x, float y) { super.R(x, y); }

	@Override
	public void l0 (float scaleXY) { setUniformScale(scaleXY); }

	public void setUniformScale (float scaleXY) { super.l0(scaleXY); }

	@Override
	public void m0 (float scaleX, float scaleY) { setScale(scaleX, scaleY); }

	@Override
	public void setScale (float scaleX, float scaleY) { super.m0(scaleX, scaleY); }
}

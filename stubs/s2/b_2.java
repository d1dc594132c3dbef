// Adapter over libGDX: s2.b_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.Actor, the root of every
// actor name (s2.Actor, s2.e_2/s2.Group, u2.d_2/u2.Image, u2.g_2, scene.Actor/scene.Group ...). It extends the real
// Group, so actors, groups, images and labels all keep real scene2d behaviour (stage, actions, hit-testing, input).
// Each member the code writes under two names is one virtual method: the real method calls the obfuscated twin and
// the twin's own body is the real libGDX one, so an override under the obfuscated name takes effect when the real
// Stage, Group or action calls the real name (act -> f, draw -> n, setPosition -> j0 ...). s2.Group and the scene.*
// classes, whose subclasses override the real or renamed names instead, turn the direction round.
// The colour is kept as a z1.b_2 (a real Color), returned live by both getColor() and s().
package s2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.utils.SnapshotArray;

public class b_2 extends com.badlogic.gdx.scenes.scene2d.Group {
	private final Color tint = new Color(1, 1, 1, 1);

	// act
	@Override
	public void act (float delta) { f(delta); }

	public void f (float delta) { super.act(delta); }

	// addAction
	@Override
	public void addAction (com.badlogic.gdx.scenes.scene2d.Action action) {
		if (action instanceof a_2) g((a_2)action);
		else super.addAction(action);
	}

	public void g (a_2 action) { super.addAction((com.badlogic.gdx.scenes.scene2d.Action)action); }

	public boolean h (EventListener listener) { return addListener(listener); }

	// draw: every batch the game draws with is an a2.a_2 (a2.k_2)
	@Override
	public void draw (Batch batch, float parentAlpha) { n((Batch)batch, parentAlpha); }

	public void n (Batch batch, float parentAlpha) { super.draw(batch, parentAlpha); }

	// colour
	@Override
	public Color getColor () { return s(); }

	public Color s () { return tint; }

	@Override
	public void setColor (Color color) { d0(color instanceof Color ? (Color)color : new Color(color)); }

	public void d0 (Color color) { tint.set(color); }

	@Override
	public void setColor (float r, float g, float b, float a) { c0(r, g, b, a); }

	public void c0 (float r, float g, float b, float a) { tint.set(r, g, b, a); }

	// size and position
	@Override
	public float getHeight () { return u(); }

	public float u () { return super.getHeight(); }

	@Override
	public float getWidth () { return E(); }

	public float E () { return super.getWidth(); }

	@Override
	public float getX () { return F(); }

	public float F () { return super.getX(); }

	@Override
	public float getX (int alignment) { return G(alignment); }

	public float G (int alignment) { return super.getX(alignment); }

	@Override
	public float getY () { return H(); }

	public float H () { return super.getY(); }

	@Override
	public float getY (int alignment) { return I(alignment); }

	public float I (int alignment) { return super.getY(alignment); }

	public float w () { return getOriginX(); }

	public float x () { return getOriginY(); }

	public float z () { return getRotation(); }

	public float A () { return getScaleX(); }

	public float B () { return getScaleY(); }

	@Override
	public void moveBy (float x, float y) { R(x, y); }

	public void R (float x, float y) { super.moveBy(x, y); }

	@Override
	public void scaleBy (float scaleX, float scaleY) { Y(scaleX, scaleY); }

	public void Y (float scaleX, float scaleY) { super.scaleBy(scaleX, scaleY); }

	@Override
	public void setBounds (float x, float y, float width, float height) { b0(x, y, width, height); }

	public void b0 (float x, float y, float width, float height) { super.setBounds(x, y, width, height); }

	@Override
	public void setOrigin (int alignment) { g0(alignment); }

	public void g0 (int alignment) { super.setOrigin(alignment); }

	@Override
	public void setPosition (float x, float y) { i0(x, y); }

	public void i0 (float x, float y) { super.setPosition(x, y); }

	@Override
	public void setPosition (float x, float y, int alignment) { j0(x, y, alignment); }

	public void j0 (float x, float y, int alignment) { super.setPosition(x, y, alignment); }

	@Override
	public void setRotation (float degrees) { k0(degrees); }

	public void k0 (float degrees) { super.setRotation(degrees); }

	@Override
	public void setScale (float scaleXY) { l0(scaleXY); }

	public void l0 (float scaleXY) { super.setScale(scaleXY); }

	@Override
	public void setScale (float scaleX, float scaleY) { m0(scaleX, scaleY); }

	public void m0 (float scaleX, float scaleY) { super.setScale(scaleX, scaleY); }

	@Override
	public void setSize (float width, float height) { n0(width, height); }

	public void n0 (float width, float height) { super.setSize(width, height); }

	// scene graph
	public e_2 y () { return (e_2)getParent(); }

	public h_2 C () { return (h_2)getStage(); }

	public boolean N () { return isVisible(); }

	public <T extends Vector2> T Q (T localCoords) {
		localToStageCoordinates(localCoords);
		return localCoords;
	}

	@Override
	public boolean remove () { return V(); }

	public boolean V () { return super.remove(); }

	@Override
	public void setTouchable (com.badlogic.gdx.scenes.scene2d.Touchable touchable) { p0(touchable); }

	public void p0 (com.badlogic.gdx.scenes.scene2d.Touchable touchable) { super.setTouchable(touchable); }

	@Override
	public void setVisible (boolean visible) { q0(visible); }

	public void q0 (boolean visible) { super.setVisible(visible); }

	@Override
	public void toFront () { w0(); }

	public void w0 () { super.toFront(); }

	@Override
	public void addActor (com.badlogic.gdx.scenes.scene2d.Actor actor) { x0(actor); }

	public void x0 (com.badlogic.gdx.scenes.scene2d.Actor actor) { super.addActor(actor); }

	// every child the code adds is one of the actor names
	@SuppressWarnings("unchecked")
	public SnapshotArray<b_2> G0 () { return (SnapshotArray)getChildren(); }
}

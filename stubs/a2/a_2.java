// Adapter over libGDX: a2.a_2 is the obfuscated name of com.badlogic.gdx.graphics.g2d.Batch.
// Every batch the game makes is an a2.k_2 (real SpriteBatch implementing this interface), so a real
// Batch handed to a real Actor.draw(Batch, float) can be cast to a2.a_2 and passed on to n(a2.a_2, float).
// (A Stage made without a batch must be given a new a2.k_2 in place of the real SpriteBatch.) Every a2.a_2 is
// a graphics.Renderer, so n(a2.a_2, float) can pass its batch on to draw(graphics.Renderer, float) unchanged.
// The obfuscated names are defaults calling the real Batch methods.
package a2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

public interface a_2 extends graphics.Renderer {
	default void e () { begin(); }

	default void b () { end(); }

	default void O (Color tint) { setColor(tint); }

	default void K (ShaderProgram shader) { setShader(shader); }

	default void P (Matrix4 transform) { setTransformMatrix(transform); }
}

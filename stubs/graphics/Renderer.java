// Adapter over libGDX: graphics.Renderer is the project's renamed name for the real
// com.badlogic.gdx.graphics.g2d.Batch (its real member names: setShader, setTransformMatrix).
// a2.a_2 (the obfuscated Batch) extends it, so every batch the game draws with is a Renderer too.
package graphics;

public interface Renderer extends com.badlogic.gdx.graphics.g2d.Batch {
}

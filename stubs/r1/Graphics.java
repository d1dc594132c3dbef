// Adapter over libGDX: the type of r1.i_2.b, a wrapper over the live com.badlogic.gdx.Graphics
// (c = isFullscreen, e = getDeltaTime).
package r1;

public class Graphics {
	private final com.badlogic.gdx.Graphics graphics;

	public Graphics (com.badlogic.gdx.Graphics graphics) {
		this.graphics = graphics;
	}

	public boolean c () { return graphics.isFullscreen(); }

	public float e () { return graphics.getDeltaTime(); }

	public int getWidth () { return graphics.getWidth(); }

	public int getHeight () { return graphics.getHeight(); }
}

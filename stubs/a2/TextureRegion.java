// Adapter over libGDX: a2.TextureRegion is the project's alias name for the real
// com.badlogic.gdx.graphics.g2d.TextureRegion; an a2.m_2 (the obfuscated TextureRegion).
package a2;

public class TextureRegion extends m_2 {
	public TextureRegion (com.badlogic.gdx.graphics.g2d.TextureRegion region) {
		super(region);
	}
}

// Adapter over libGDX: a2.f_2 is the obfuscated name of com.badlogic.gdx.graphics.g2d.ParticleEffect.
package a2;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public class f_2 extends ParticleEffect {
	public void a () { dispose(); }

	public void h (a_2 batch, float delta) { draw(batch, delta); }

	public boolean j () { return isComplete(); }

	public void l (FileHandle effectFile, FileHandle imagesDir) { load(effectFile, imagesDir); }

	public void T (float scaleFactor) { scaleEffect(scaleFactor); }

	public void V (float x, float y) { setPosition(x, y); }

	public void W () { start(); }
}

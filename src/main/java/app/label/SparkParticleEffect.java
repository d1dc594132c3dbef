package app.label;

import com.badlogic.gdx.files.FileHandle;

/**
 * The spark shown where a tray piece appears: a particle effect that starts as soon as it is
 * loaded, at a given scale, and emits for a given number of seconds. The screens give the scale and
 * the duration under these names: setScale, setEffectScale; setDuration.
 */
public class SparkParticleEffect extends com.badlogic.gdx.graphics.g2d.ParticleEffect {
	@Override
	public void load (final FileHandle effectFile, final FileHandle imagesDir) {
		super.load(effectFile, imagesDir);
		start();
	}

	public void setScale (final float scale) {
		scaleEffect(scale);
	}

	public void setEffectScale (final float scale) {
		scaleEffect(scale);
	}

	public void setEffectPosition (final float x, final float y) {
		setPosition(x, y);
	}

	public void setDuration (final float seconds) {
		super.setDuration((int)(seconds * 1000));
	}

	/** In seconds, like the float form. */
	@Override
	public void setDuration (final int seconds) {
		setDuration((float)seconds);
	}
}

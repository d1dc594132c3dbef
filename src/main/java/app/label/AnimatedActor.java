package app.label;

import app.puzzle.picture.FrameAnimator;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * An actor that plays a frame animation: each frame is drawn over its bounds with the batch colour
 * the caller set. It is sized to the first frame when the animation is set.
 */
public class AnimatedActor extends s2.Actor {
	private final FrameAnimator animator = new FrameAnimator();

	public void setAnimation (final TextureRegion[] frames, final float frameDuration, final boolean loop, final boolean reversed) {
		animator.start(frames, frameDuration, reversed);
		animator.setLoop(loop, 0);
		animator.restart(reversed);
		n0(frames[0].getRegionWidth(), frames[0].getRegionHeight());
	}

	@Override
	public void f (final float delta) {
		super.f(delta);
		animator.update(delta);
	}

	@Override
	public void n (final Batch batch, final float parentAlpha) {
		final TextureRegion frame = animator.getFrame();
		if (frame != null)
			batch.draw(frame, F(), H(), w(), x(), E(), u(), A(), B(), z());
	}
}

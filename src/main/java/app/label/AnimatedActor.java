package app.label;

import a2.m_2;

import app.puzzle.picture.FrameAnimator;

/**
 * An actor that plays a frame animation: each frame is drawn over its bounds with the batch colour
 * the caller set. It is sized to the first frame when the animation is set.
 */
public class AnimatedActor extends s2.Actor {
	private final FrameAnimator animator = new FrameAnimator();

	public void setAnimation (final m_2[] frames, final float frameDuration, final boolean loop, final boolean reversed) {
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
	public void n (final a2.a_2 batch, final float parentAlpha) {
		final m_2 frame = animator.getFrame();
		if (frame != null)
			batch.draw(frame, F(), H(), w(), x(), E(), u(), A(), B(), z());
	}
}

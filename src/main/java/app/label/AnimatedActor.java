package app.label;

import app.puzzle.picture.FrameAnimator;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor that plays a frame animation: each frame is drawn over its bounds with the batch colour
 * the caller set. It is sized to the first frame when the animation is set.
 */
public class AnimatedActor extends Actor {
	private final FrameAnimator animator = new FrameAnimator();

	public void setAnimation (final TextureRegion[] frames, final float frameDuration, final boolean loop, final boolean reversed) {
		animator.start(frames, frameDuration, reversed);
		animator.setLoop(loop, 0);
		animator.restart(reversed);
		setSize(frames[0].getRegionWidth(), frames[0].getRegionHeight());
	}

	@Override
	public void act (final float delta) {
		super.act(delta);
		animator.update(delta);
	}

	@Override
	public void draw (final Batch batch, final float parentAlpha) {
		final TextureRegion frame = animator.getFrame();
		if (frame != null)
			batch.draw(frame, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}

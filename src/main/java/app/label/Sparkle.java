/*
 * Plays nine 128-pixel sparkle frames, cut row by row from a 3 by 3 grid, at about 15 frames per
 * second, tinted gold while drawn.
 */
package app.label;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.welmetia.blockpuzzlegame.MainScreen;

public class Sparkle extends AnimatedActor {
	TextureRegion[] frames;

	boolean looping = false;

	public Sparkle (final MainScreen game) {
		final TextureRegion tex = game.getTexture("sparkle");
		frames = new TextureRegion[9];
		int index = 0;
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++) {
				frames[index] = new TextureRegion(tex, col * 128, row * 128, 128, 128);
				index++;
			}
		}
		setAnimation(frames, 0.06666667f, false, false);
	}

	@Override
	public void draw (final Batch batch, final float parentAlpha) {
		batch.setColor(Color.GOLD);
		super.draw(batch, parentAlpha);
		// Restoring white keeps actors drawn later with the same batch from being tinted gold.
		batch.setColor(Color.WHITE);
	}
}

package app.label;

import a2.m_2;

import com.welmetia.blockpuzzlegame.MainScreen;

public class Sparkle extends AnimatedActor {
	m_2[] frames;

	boolean looping = false;

	public Sparkle (final MainScreen game) {
		final m_2 tex = game.getTexture("sparkle");
		frames = new m_2[9];
		int index = 0;
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++) {
				// Frames are read row by row from a 3x3 grid of 128 px cells; frame 4 is at (128,
				// 128).
				frames[index] = new m_2(tex, col * 128, row * 128, 128, 128);
				index++;
			}
		}
		// 0.0667 s per frame is 15 frames per second, so the nine frames last about 0.6 s.
		setAnimation(frames, 0.06666667f, false, false);
	}

	@Override
	public void n (final a2.a_2 batch, final float parentAlpha) {
		batch.O(z1.b_2.y);
		super.n(batch, parentAlpha);
		batch.O(z1.b_2.e);
	}
}

// Adapter over libGDX: a2.k_2 is the obfuscated name of com.badlogic.gdx.graphics.g2d.SpriteBatch.
// It extends the real SpriteBatch and implements a2.a_2, so it is the batch every draw(...) override receives.
package a2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class k_2 extends SpriteBatch implements a_2 {
	public void a () { dispose(); }
}

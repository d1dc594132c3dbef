// Adapter over libGDX: r1.d_2 is the obfuscated name of com.badlogic.gdx.ApplicationAdapter. The real
// listener methods call the obfuscated ones (a/b/c/d = dispose/create/render/resize), so overrides of either run.
package r1;

import com.badlogic.gdx.ApplicationAdapter;

public class d_2 extends ApplicationAdapter {
	@Override
	public void create () {
		i_2.set(com.badlogic.gdx.Gdx.app);
		b();
	}

	@Override
	public void render () {
		c();
	}

	@Override
	public void resize (int width, int height) {
		d(width, height);
	}

	@Override
	public void dispose () {
		a();
	}

	public void a () {
	}

	public void b () {
	}

	public void c () {
	}

	public void d (int width, int height) {
	}
}

// Adapter over libGDX: v2.b_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.utils.ClickListener.
// Subclasses override i/k/l(s2.f_2, ...) or touchDown/touchDragged/touchUp(s2.InputEvent, ...); each pair is one
// method: the real ClickListener entry (called by the stage with an event that is both an s2.f_2 and an
// s2.InputEvent, see s2.h_2) goes to the obfuscated name, which goes to the alias-typed real name, whose body is the
// real ClickListener's. So i == touchDown, k == touchUp, l == clicked.
package v2;

import s2.f_2;

public class b_2 extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	@Override
	public boolean touchDown (com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
		return i((f_2)event, x, y, pointer, button);
	}

	public boolean i (f_2 event, float x, float y, int pointer, int button) {
		return touchDown((s2.InputEvent)event, x, y, pointer, button);
	}

	public boolean touchDown (s2.InputEvent event, float x, float y, int pointer, int button) {
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp (com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
		k((f_2)event, x, y, pointer, button);
	}

	public void k (f_2 event, float x, float y, int pointer, int button) {
		touchUp((s2.InputEvent)event, x, y, pointer, button);
	}

	public void touchUp (s2.InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
	}

	@Override
	public void touchDragged (com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer) {
		touchDragged((s2.InputEvent)event, x, y, pointer);
	}

	public void touchDragged (s2.InputEvent event, float x, float y, int pointer) {
		super.touchDragged(event, x, y, pointer);
	}

	@Override
	public void clicked (com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
		l((f_2)event, x, y);
	}

	public void l (f_2 event, float x, float y) {
		clicked((s2.InputEvent)event, x, y);
	}

	public void clicked (s2.InputEvent event, float x, float y) {
		super.clicked(event, x, y);
	}
}

// Adapter over libGDX: app.popup.ClickListener is the project's renamed name of
// com.badlogic.gdx.scenes.scene2d.utils.ClickListener (a v2.b_2). Its subclasses override l(s2.InputEvent, ...) or
// clicked(s2.InputEvent, ...); both are the one click method of v2.b_2.
package app.popup;

import s2.f_2;

public class ClickListener extends v2.b_2 {
	@Override
	public void l (f_2 event, float x, float y) {
		l((s2.InputEvent)event, x, y);
	}

	public void l (s2.InputEvent event, float x, float y) {
		super.l(event, x, y);
	}
}

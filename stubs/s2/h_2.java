// Adapter over libGDX: s2.h_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.Stage (a real Stage, so a
// real InputProcessor for Gdx.input). Its root is an s2.e_2, so getParent() of any actor is an s2.e_2, and the
// InputEvent pool makes s2.InputEvent objects, so every event it fires is an s2.f_2 and an s2.InputEvent.
package s2;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class h_2 extends com.badlogic.gdx.scenes.scene2d.Stage {
	static {
		Pool<InputEvent> events = new Pool<InputEvent>() {
			@Override
			protected InputEvent newObject () {
				return new InputEvent();
			}
		};
		Pools.set(InputEvent.class, events); // where Pools.free puts them back
		Pools.set(com.badlogic.gdx.scenes.scene2d.InputEvent.class, (Pool)events); // where the real Stage takes them
	}

	public h_2 (StretchViewport viewport, Batch batch) {
		super(viewport, batch);
		setRoot(new e_2());
	}

	public void T (float delta) { act(delta); }

	public void V (Actor actor) { addActor(actor); }

	public void a () { dispose(); }

	public void d0 () { draw(); }

	public Batch i0 () { return (Batch)getBatch(); }

	public Viewport m0 () { return (Viewport)getViewport(); }
}

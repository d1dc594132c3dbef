// Adapter over libGDX: t2.i_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.actions.ParallelAction
// (a real ParallelAction that is also an s2.a_2; h = addAction).
package t2;

import com.badlogic.gdx.scenes.scene2d.Action;

public class i_2 extends com.badlogic.gdx.scenes.scene2d.actions.ParallelAction implements s2.a_2 {
	public void h (s2.a_2 action) { addAction((Action)action); }
}

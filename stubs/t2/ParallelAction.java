// Adapter over libGDX: t2.ParallelAction is the alias name of com.badlogic.gdx.scenes.scene2d.actions.ParallelAction
// (a t2.i_2; add is the code's name for addAction).
package t2;

import com.badlogic.gdx.scenes.scene2d.Action;

public class ParallelAction extends i_2 {
	public void add (s2.a_2 action) { addAction((Action)action); }
}

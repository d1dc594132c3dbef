// Adapter over libGDX: t2.q_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.actions.SequenceAction. It
// must be a t2.i_2 (the code stores sequences in ParallelAction variables), so it extends the ParallelAction adapter
// and runs its actions one after another as the real SequenceAction does.
package t2;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public class q_2 extends ParallelAction {
	private int index;

	@Override
	public boolean act (float delta) {
		Array<Action> actions = getActions();
		if (index >= actions.size) return true;
		Pool pool = getPool();
		setPool(null); // this action must not go back to its pool while it runs
		try {
			if (actions.get(index).act(delta)) {
				if (actor == null) return true; // removed from its actor
				index++;
				if (index >= actions.size) return true;
			}
			return false;
		} finally {
			setPool(pool);
		}
	}

	@Override
	public void restart () {
		super.restart();
		index = 0;
	}
}

// Adapter over libGDX: t2.SequenceAction is the alias name of com.badlogic.gdx.scenes.scene2d.actions.SequenceAction
// (a t2.q_2, so also a t2.ParallelAction and a t2.i_2).
package t2;

public class SequenceAction extends q_2 {
}

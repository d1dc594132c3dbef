// Adapter over libGDX: t2.q_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.actions.SequenceAction.
package t2;

public class q_2 extends ParallelAction {
}

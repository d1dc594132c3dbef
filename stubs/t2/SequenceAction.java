// Adapter over libGDX: t2.SequenceAction is the alias name of com.badlogic.gdx.scenes.scene2d.actions.SequenceAction.
package t2;

public class SequenceAction extends q_2 {
}

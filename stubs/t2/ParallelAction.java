// Adapter over libGDX: t2.ParallelAction is the alias name of com.badlogic.gdx.scenes.scene2d.actions.ParallelAction.
package t2;

public class ParallelAction extends i_2 {
}

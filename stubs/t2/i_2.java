// Adapter over libGDX: t2.i_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.actions.ParallelAction.
package t2;

public class i_2 extends com.badlogic.gdx.scenes.scene2d.actions.ParallelAction implements s2.a_2 {
}

// Adapter over libGDX: t2.a_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.actions.Actions.
package t2;

public class a_2 {
}

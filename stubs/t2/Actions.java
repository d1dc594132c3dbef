// Adapter over libGDX: t2.Actions is the alias name of com.badlogic.gdx.scenes.scene2d.actions.Actions.
package t2;

public class Actions extends a_2 {
}

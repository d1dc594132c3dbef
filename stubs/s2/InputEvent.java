// Adapter over libGDX: s2.InputEvent is the alias name of com.badlogic.gdx.scenes.scene2d.InputEvent.
package s2;

public class InputEvent extends f_2 {
}

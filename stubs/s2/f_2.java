// Adapter over libGDX: s2.f_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.InputEvent.
package s2;

public class f_2 extends com.badlogic.gdx.scenes.scene2d.InputEvent {
}

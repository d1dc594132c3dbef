// Adapter over libGDX: s2.InputEvent is the alias name of com.badlogic.gdx.scenes.scene2d.InputEvent, a subclass of
// s2.f_2. s2.h_2 has the real Stage pool every event as one of these, so listeners may take either name.
package s2;

public class InputEvent extends f_2 {
}

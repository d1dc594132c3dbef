// Adapter over libGDX: s2.f_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.InputEvent. The stage
// (s2.h_2) makes every event it fires an s2.InputEvent, which extends this class, so an event is both names at once.
package s2;

public class f_2 extends com.badlogic.gdx.scenes.scene2d.InputEvent {
}

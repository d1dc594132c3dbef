// Adapter over libGDX: s2.h_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.Stage.
package s2;

public class h_2 extends com.badlogic.gdx.scenes.scene2d.Stage {
}

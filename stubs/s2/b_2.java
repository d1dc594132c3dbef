// Adapter over libGDX: s2.b_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.Actor (root of every actor name).
package s2;

public class b_2 extends com.badlogic.gdx.scenes.scene2d.Group {
}

// Adapter over libGDX: s2.e_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.Group.
package s2;

public class e_2 extends Actor {
}

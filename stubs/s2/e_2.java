// Adapter over libGDX: s2.e_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.Group. Every actor name is
// already a real Group (see s2.b_2); this is the name the code gives the ones it uses as groups.
package s2;

public class e_2 extends Actor {
}

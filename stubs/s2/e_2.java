// Adapter over libGDX: s2.e_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.Group. Every actor name is
// already a real Group (see s2.b_2); e_2 only draws its children through its own transform, as a real Group does.
package s2;

public class e_2 extends Actor {
	public e_2 () {
		setTransform(true);
	}
}

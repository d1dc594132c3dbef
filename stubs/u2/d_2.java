// Adapter over libGDX: u2.d_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.ui.Image.
package u2;

public class d_2 extends s2.Actor {
}

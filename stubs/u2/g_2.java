// Adapter over libGDX: u2.g_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.ui.Label.
package u2;

public class g_2 extends s2.Actor {
}

// Adapter over libGDX: u2.Image is the alias name of com.badlogic.gdx.scenes.scene2d.ui.Image (a subclass of u2.d_2).
package u2;

public class Image extends d_2 {
}

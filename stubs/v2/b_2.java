// Adapter over libGDX: v2.b_2 is the obfuscated name of com.badlogic.gdx.scenes.scene2d.utils.ClickListener.
package v2;

public class b_2 extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
}
